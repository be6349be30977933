/*
 * Renders the admin layout page: it registers Sitemesh preprocessing, builds a head section and a
 * body section as nested closures, and hands the whole output to the layout named 'soils2sat' so
 * the admin page sits inside the site-wide frame. The body pulls in the bootstrap and panZoom
 * modules, shows the decorated page's title and button bar, a fixed row of admin links, any flash
 * messages, and finally the decorated page's own body.
 */
import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_alaSoils2sat_layoutsadminLayout_gsp extends GroovyPage {
public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/layouts/adminLayout.gsp" }
public Object run() {
Writer out = getOut()
Writer codecOut = getCodecOut()
registerSitemeshPreprocessMode()
printHtmlPart(0)
// This closure is registered as tag body 1 and later rendered by applyLayout, so it must be
// defined before that call.
createTagBody(1, {->
printHtmlPart(1)
createClosureForHtmlPart(2, 2)
invokeTag('captureHead','sitemesh',7,[:],2)
printHtmlPart(3)
createTagBody(2, {->
printHtmlPart(3)
invokeTag('require','r',10,[module:("bootstrap")],-1)
printHtmlPart(1)
invokeTag('require','r',10,[module:("panZoom")],-1)
printHtmlPart(4)
invokeTag('navSeperator','sts',13,[:],-1)
// Reads a property the decorated page supplies, so each admin page sets its own title.
invokeTag('pageProperty','g',16,[name:("page.pageTitle")],-1)
printHtmlPart(5)
invokeTag('pageProperty','g',21,[name:("page.adminButtonBar")],-1)
printHtmlPart(6)
invokeTag('breadcrumbItem','sts',37,['href':(createLink(controller:'admin', action:'userList')),'title':("Users")],-1)
printHtmlPart(7)
invokeTag('breadcrumbItem','sts',39,['href':(createLink(controller:'admin', action:'layerSets')),'title':("Layer Sets")],-1)
printHtmlPart(7)
invokeTag('breadcrumbItem','sts',40,['href':(createLink(controller:'admin', action:'layerStyles')),'title':("Layer Styles")],-1)
printHtmlPart(7)
invokeTag('breadcrumbItem','sts',46,['href':(createLink(controller:'admin', action:'searchCriteria')),'title':("Search Criteria")],-1)
printHtmlPart(7)
invokeTag('breadcrumbItem','sts',48,['href':(createLink(controller:'admin', action:'samplingUnits')),'title':("Sampling Units")],-1)
printHtmlPart(7)
invokeTag('breadcrumbItem','sts',49,['href':(createLink(controller:'admin', action:'ecologicalContexts')),'title':("Ecological Contexts")],-1)
printHtmlPart(7)
// Only this link passes an 'active' attribute, so the Matrix entry renders differently from the
// others.
invokeTag('breadcrumbItem','sts',50,['href':(createLink(controller:'admin', action:'matrix')),'active':("Matrix"),'title':("Questions Matrix")],-1)
printHtmlPart(7)
invokeTag('breadcrumbItem','sts',51,['href':(createLink(controller:'admin', action:'dataExtractions')),'title':("Data Extractions")],-1)
printHtmlPart(7)
invokeTag('breadcrumbItem','sts',52,['href':(createLink(controller:'admin', action:'attachments')),'title':("Attachments")],-1)
printHtmlPart(7)
invokeTag('breadcrumbItem','sts',53,['href':(createLink(controller:'admin', action:'tools')),'title':("Tools")],-1)
printHtmlPart(7)
invokeTag('breadcrumbItem','sts',54,['href':(createLink(controller:'admin', action:'settings')),'title':("Settings")],-1)
printHtmlPart(8)
// Groovy truth skips the error block when the flash value is null or empty; the value goes through
// the codec writer.
if(true && (flash.errorMessage)) {
printHtmlPart(9)
codecOut.print(flash.errorMessage)
printHtmlPart(10)
}
printHtmlPart(11)
if(true && (flash.message)) {
printHtmlPart(12)
codecOut.print(flash.message)
printHtmlPart(10)
}
printHtmlPart(11)
// Inserts the decorated page's body between the messages and the closing markup.
invokeTag('layoutBody','g',63,[:],-1)
printHtmlPart(13)
})
invokeTag('captureBody','sitemesh',64,[:],2)
printHtmlPart(14)
})
// Wraps everything above in the shared 'soils2sat' layout.
invokeTag('applyLayout','g',64,[name:'soils2sat'],1)
}
public static final Map JSP_TAGS = new HashMap()
public static final String CONTENT_TYPE = "text/html;charset=UTF-8"
public static final long LAST_MODIFIED = 1422361637000L
public static final String DEFAULT_CODEC = null
/**
* Registers the JSP tags used by this Groovy page
*/
protected void init() {
// Every instance shares the one static tag map.
this.jspTags = JSP_TAGS
}
}
