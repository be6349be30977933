/*
 * Renders an HTML page, decorated with the "detail" Sitemesh layout, that lists each question
 * followed by a checkbox for every context mapped to it, all inside one form. The head part sets
 * the layout and title. The body part prints breadcrumbs, then the question and context loops,
 * then Cancel, Back and Next controls. Ticked checkboxes are submitted under the name contextId.
 */
import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_alaSoils2sat_extract_extractDatapointsOfView_gsp extends GroovyPage {
public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/extract/extractData/pointsOfView.gsp" }
public Object run() {
Writer out = getOut()
Writer codecOut = getCodecOut()
registerSitemeshPreprocessMode()
printHtmlPart(0)
printHtmlPart(1)
createTagBody(1, {->
printHtmlPart(2)
invokeTag('captureMeta','sitemesh',6,['gsp_sm_xmlClosingForEmptyTag':("/"),'name':("layout"),'content':("detail")],-1)
printHtmlPart(2)
createTagBody(2, {->
createClosureForHtmlPart(3, 3)
invokeTag('captureTitle','sitemesh',8,[:],3)
})
invokeTag('wrapTitleTag','sitemesh',10,[:],2)
printHtmlPart(4)
})
invokeTag('captureHead','sitemesh',10,[:],1)
printHtmlPart(5)
createTagBody(1, {->
printHtmlPart(6)
invokeTag('homeBreadCrumb','sts',20,[:],-1)
printHtmlPart(7)
invokeTag('navSeperator','sts',21,[:],-1)
printHtmlPart(8)
createTagBody(2, {->
printHtmlPart(9)
// Contexts are looked up by the question object itself. A question with no entry in contextMap
// yields null, which Groovy's for-in iterates zero times.
for( question in (questions) ) {
printHtmlPart(10)
codecOut.print(question.text)
printHtmlPart(11)
for( context in (contextMap[question]) ) {
printHtmlPart(12)
// Ids are compared as strings, so numeric ids match string selections. A null selectedContextIds
// leaves the box unchecked.
invokeTag('set','g',52,['var':("isChecked"),'value':(selectedContextIds?.contains(context.id?.toString()))],-1)
printHtmlPart(13)
invokeTag('checkBox','g',55,['style':("display: inline-block; vertical-align: middle; margin-top:0"),'name':("contextId"),'checked':(isChecked),'value':(context.id)],-1)
printHtmlPart(14)
codecOut.print(context.name)
printHtmlPart(15)
}
printHtmlPart(16)
}
printHtmlPart(17)
createClosureForHtmlPart(18, 3)
// Cancel and Back send flow events instead of linking to URLs.
invokeTag('link','g',60,['class':("btn btn-small"),'event':("cancel")],3)
printHtmlPart(19)
createClosureForHtmlPart(20, 3)
invokeTag('link','g',61,['class':("btn btn-small"),'event':("back")],3)
printHtmlPart(19)
invokeTag('submitButton','g',62,['name':("continue"),'class':("btn btn-small btn-primary"),'value':("Next")],-1)
printHtmlPart(21)
})
invokeTag('form','g',62,[:],2)
printHtmlPart(22)
})
invokeTag('captureBody','sitemesh',63,[:],1)
printHtmlPart(23)
}
public static final Map JSP_TAGS = new HashMap()
protected void init() {
	this.jspTags = JSP_TAGS
}
public static final String CONTENT_TYPE = "text/html;charset=UTF-8"
public static final long LAST_MODIFIED = 1422361637000L
public static final String DEFAULT_CODEC = null
}
