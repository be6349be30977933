/*
 * Renders the profile page layout by nesting its own head and body inside the soils2sat layout, so
 * everything printed here becomes content that layout decorates. The body loads a responsive CSS
 * module and prints a breadcrumb trail with separators. It then prints the page title and button
 * bar properties, three profile links, any flash error or message, and the decorated page's body.
 * HTML parts are printed by index between tag calls, so the order of calls in run fixes the markup
 * order.
 */
import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_alaSoils2sat_layoutsprofilePage_gsp extends GroovyPage {
public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/layouts/profilePage.gsp" }
public Object run() {
Writer out = getOut()
Writer codecOut = getCodecOut()
registerSitemeshPreprocessMode()
printHtmlPart(0)
createTagBody(1, {->
printHtmlPart(1)
createClosureForHtmlPart(2, 2)
invokeTag('captureHead','sitemesh',7,[:],2)
printHtmlPart(3)
createTagBody(2, {->
printHtmlPart(1)
invokeTag('require','r',10,['module':("bootstrap-responsive-css")],-1)
printHtmlPart(4)
invokeTag('homeBreadCrumb','sts',13,[:],-1)
printHtmlPart(5)
invokeTag('navSeperator','sts',16,[:],-1)
printHtmlPart(6)
invokeTag('navSeperator','sts',20,[:],-1)
printHtmlPart(7)
invokeTag('pageProperty','g',23,['name':("page.pageTitle")],-1)
printHtmlPart(8)
invokeTag('pageProperty','g',31,['name':("page.profileButtonBar")],-1)
printHtmlPart(9)
invokeTag('breadcrumbItem','sts',40,['href':(createLink(controller: 'userProfile', action: 'index')),'title':("Details")],-1)
printHtmlPart(10)
invokeTag('breadcrumbItem','sts',43,['href':(createLink(controller: 'userProfile', action: 'extractions')),'title':("My Extractions"),'active':("Extractions")],-1)
printHtmlPart(10)
invokeTag('breadcrumbItem','sts',46,['href':(createLink(controller: 'userProfile', action: 'listLayerSets')),'title':("My Layer Sets"),'active':("Layer Sets")],-1)
printHtmlPart(11)
// The error and the plain message are checked separately, so both can appear on one request; a
// null or empty value prints nothing.
if (flash.errorMessage) {
printHtmlPart(12)
codecOut.print(flash.errorMessage)
printHtmlPart(13)
}
printHtmlPart(14)
if (flash.message) {
printHtmlPart(15)
codecOut.print(flash.message)
printHtmlPart(13)
}
printHtmlPart(14)
invokeTag('layoutBody','g',58,[:],-1)
printHtmlPart(16)
})
invokeTag('captureBody','sitemesh',59,[:],2)
printHtmlPart(17)
})
// The layout is applied last, to tag body 1, so the whole head and body captured above goes to
// soils2sat.
invokeTag('applyLayout','g',59,['name':("soils2sat")],1)
}
public static final Map JSP_TAGS = new HashMap()
/**
 * Every instance points at the same static JSP_TAGS map.
 */
protected void init() {
	this.jspTags = JSP_TAGS
}
public static final String CONTENT_TYPE = 'text/html;charset=UTF-8'
public static final long LAST_MODIFIED = 1422361637000L
public static final String DEFAULT_CODEC = null
/*
 * DO NOT MODIFY - Created from file: /WEB-INF/grails-app/views/layouts/profilePage.gsp
 */
}
