/*
 * Renders a stacked column chart comparing one scalar layer's values across study locations, or
 * other static HTML when no data is bound. run() prints fixed HTML parts in order, with a
 * generated element id, a spinner tag and the chart tag between them. The same id is written into
 * the page markup and passed to the chart tag.
 */
import groovy.util.Expando

import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_alaSoils2sat_visualisationcompareScalarLayer_gsp extends GroovyPage {
public static final Map JSP_TAGS = new HashMap()
public static final String CONTENT_TYPE = "text/html;charset=UTF-8"
public static final long LAST_MODIFIED = 1422361637000

public static final String DEFAULT_CODEC = null

String getGroovyPageFileName() { "/WEB-INF/grails-app/views/visualisation/compareScalarLayer.gsp" }
public Object run() {
	Writer out = getOut()
	Writer codecOut = getCodecOut()
	registerSitemeshPreprocessMode()
	printHtmlPart(0)
	// Groovy truth applies here, so null or empty data takes the else branch.
	if(true && (data)) {
		printHtmlPart(1)
		// Hyphens in the random UUID become underscores, giving each render its own id.
		invokeTag('set','g',5,['var':("elementId"),'value':(UUID.randomUUID().toString().replaceAll('-','_'))],-1)
		printHtmlPart(2)
		codecOut.print(elementId)
		printHtmlPart(3)
		invokeTag('spinner','sts',6,[:],-1)
		printHtmlPart(4)
		// The vertical axis title falls back to an empty string when the layer's units are null or
		// empty.
		invokeTag('columnCoreChart','gvisualization',18,['dynamicLoading':("true"),'name':("chartCompareLayer${layerInfo.name}"),'elementId':(elementId),'columns':(columns),'data':(data),'title':(title),'colors':(colors),'isStacked':(true),'hAxis':(new Expando(slantedText: true, slantedTextAngle:90, textStyle: new Expando(fontSize:9), title: 'Study Location')),'vAxis':(new Expando(title: layerInfo.environmentalvalueunits ?: '')),'legend':("none")],-1)
		printHtmlPart(5)
	}
	else {
		printHtmlPart(6)
	}
	printHtmlPart(5)
}
protected void init() {
	this.jspTags = JSP_TAGS
}
}
