/*
 * Renders a 3D pie chart from the page's data. With data present, it creates a random element id,
 * defaults the colours, optionally writes select-handler wiring, and then calls the gvisualization
 * pieCoreChart tag. Without data, it prints only the title.
 */
import java.io.Writer

import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_alaSoils2sat_visualisationpieChart_gsp extends GroovyPage {
public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/visualisation/pieChart.gsp" }
public Object run() {
Writer out = getOut()
Writer codecOut = getCodecOut()
registerSitemeshPreprocessMode()
printHtmlPart(0)
// By Groovy truth, null, an empty list or an empty map all take the else branch.
if(true && (data)) {
printHtmlPart(1)
invokeTag('set','g',5,['var':("elementId"),'value':(UUID.randomUUID().toString())],-1)
printHtmlPart(2)
codecOut.print(elementId)
printHtmlPart(3)
invokeTag('spinner','sts',6,[:],-1)
printHtmlPart(4)
// The colours set here reach the later pieCoreChart call, so callers can override them.
if(true && (!colors)) {
printHtmlPart(5)
invokeTag('set','g',10,['var':("colors"),'value':(["#4E80BB","#BD4E4C","#98B856","#7E619E","#4AA8C2","#F39344","#3E6899","#9B403C","#7D9645","#685083","#3A8BA1","#C97A36"])],-1)
printHtmlPart(1)
}
printHtmlPart(6)
codecOut.print(name)
printHtmlPart(7)
if(true && (selectHandler)) {
printHtmlPart(8)
codecOut.print(selectHandler)
printHtmlPart(9)
codecOut.print(selectHandler)
printHtmlPart(10)
codecOut.print(name)
printHtmlPart(11)
codecOut.print(modalContentLink)
printHtmlPart(12)
}
printHtmlPart(13)
// The select callback is named by concatenation, so a chart named soil gets shimHandlersoil.
invokeTag('pieCoreChart','gvisualization',23,['dynamicLoading':("true"),'name':(name),'elementId':(elementId),'columns':(columns),'data':(data),'title':(title),'colors':(colors),'is3D':(true),'select':("shimHandler${name}")],-1)
printHtmlPart(0)
}
else {
// This is the fallback when there is no data.
printHtmlPart(14)
codecOut.print(title)
printHtmlPart(15)
}
printHtmlPart(0)
}
public static final Map JSP_TAGS = new HashMap()
protected void init() {
	this.jspTags = JSP_TAGS
}
public static final String CONTENT_TYPE = 'text/html;charset=UTF-8'
public static final long LAST_MODIFIED = 1422361637000L
public static final String DEFAULT_CODEC = null
}
