/*
 * Renders the study-location search page as HTML, reading userSearch, appState and userInstance
 * from the page's binding. The head sets up the openlayers module, the "detail" layout and the
 * title. The body writes static markup by numbered fragment and puts generated links, image paths,
 * the saved bounding box and the search form fields between those fragments. Dynamic values go
 * through codecOut so the page's codec is applied, while fragments are printed as they are. The
 * order of calls matters, because each value must land between the exact fragments around it.
 */
import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_alaSoils2sat_searchfindStudyLocations_gsp extends GroovyPage {
public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/search/findStudyLocations.gsp" }
public Object run() {
Writer out = getOut()
Writer codecOut = getCodecOut()
registerSitemeshPreprocessMode()
printHtmlPart(0)
createTagBody(1, {->
printHtmlPart(1)
invokeTag('require','r',5,[module:("openlayers")],-1)
printHtmlPart(1)
invokeTag('captureMeta','sitemesh',6,['gsp_sm_xmlClosingForEmptyTag':("/"),'name':("layout"),'content':("detail")],-1)
printHtmlPart(1)
createTagBody(2, {->
createClosureForHtmlPart(2, 3)
invokeTag('captureTitle','sitemesh',7,[:],3)
})
invokeTag('wrapTitleTag','sitemesh',8,[:],2)
printHtmlPart(3)
})
invokeTag('captureHead','sitemesh',8,[:],1)
printHtmlPart(4)
createTagBody(1, {->
printHtmlPart(5)
codecOut.print(resource(dir:'js/openlayers/theme/default', file:'style.css'))
printHtmlPart(6)
invokeTag('spinner','sts',26,[:],-1)
printHtmlPart(7)
codecOut.print(createLink(action:'findStudyLocationVisitsResultsFragment'))
printHtmlPart(8)
codecOut.print( createLink(controller:"map", action:"index") )
printHtmlPart(9)
codecOut.print( createLink(controller:"search", action:"clearCurrentSearch") )
printHtmlPart(10)
// The safe navigation means a null userSearch, or a falsy useBoundingBox, skips fragment 11.
if(true && (userSearch?.useBoundingBox)) {
printHtmlPart(11)
}
printHtmlPart(12)
codecOut.print( createLink(controller:"studyLocation", action:"clearSelectedStudyLocationVisits") )
printHtmlPart(13)
codecOut.print( createLink(action:"ajaxAddSearchCriteriaFragment") )
printHtmlPart(14)
// When there is no current search, currentSearch?.id gives null and the link is built with a null
// userSearchId.
codecOut.print( createLink(action:"ajaxDeleteAllSearchCriteria", params:[userSearchId:appState.currentSearch?.id]) )
printHtmlPart(15)
codecOut.print( createLink(controller:"studyLocation", action:"ajaxSelectedStudyLocationsFragment") )
printHtmlPart(16)
codecOut.print( createLink(controller:"studyLocation", action:"selectStudyLocationVisit") )
printHtmlPart(17)
codecOut.print( createLink(controller:"studyLocation", action:"deselectStudyLocationVisit") )
printHtmlPart(18)
codecOut.print( createLink(controller:"studyLocation", action:"selectStudyLocation") )
printHtmlPart(19)
codecOut.print( createLink(controller:"studyLocation", action:"deselectStudyLocation") )
printHtmlPart(20)
codecOut.print( createLink(controller:"studyLocation", action:"selectStudyLocations") )
printHtmlPart(21)
codecOut.print( createLink(controller:"studyLocation", action:"selectStudyLocationVisits") )
printHtmlPart(22)
// With the box on, the edges are written left, bottom, right, top, with fragment 24 between each
// pair. Otherwise fragment 26 is written instead. The plain userSearch.left reads are reached only
// after the guard has shown userSearch is non-null.
if(true && (userSearch?.useBoundingBox)) {
printHtmlPart(23)
codecOut.print( userSearch.left )
printHtmlPart(24)
codecOut.print( userSearch.bottom )
printHtmlPart(24)
codecOut.print( userSearch.right )
printHtmlPart(24)
codecOut.print( userSearch.top )
printHtmlPart(25)
}
else {
printHtmlPart(26)
}
printHtmlPart(27)
codecOut.print(resource(dir:'/images', file:'s2s-marker.png'))
printHtmlPart(28)
codecOut.print(resource(dir:'/images', file:'s2s-marker-selected.png'))
printHtmlPart(29)
codecOut.print( createLink(controller:'studyLocation', action:'getUserDisplayedPoints') )
printHtmlPart(30)
// This reads the current search through userInstance.applicationState rather than appState, and it
// dereferences userInstance without a null guard.
codecOut.print( createLink(action:"ajaxCriteriaListFragment", params:[userSearchId:userInstance.applicationState.currentSearch?.id]) )
printHtmlPart(31)
invokeTag('homeBreadCrumb','sts',390,[:],-1)
printHtmlPart(32)
invokeTag('navSeperator','sts',390,[:],-1)
printHtmlPart(33)
// The form fields are filled from userSearch with safe navigation, so they get null values when no
// search is bound.
invokeTag('textField','g',414,['class':("input-xlarge"),'id':("searchText"),'name':("searchText"),'placeholder':("Search"),'value':(userSearch?.searchText)],-1)
printHtmlPart(34)
invokeTag('checkBox','g',427,['class':("input-xlarge"),'id':("useBoundingBox"),'name':("useBoundingBox"),'value':(userSearch?.useBoundingBox)],-1)
printHtmlPart(35)
// Hidden fields carry the four box edges so they can be submitted with the form.
invokeTag('hiddenField','g',440,['class':("input-small"),'name':("top"),'value':(userSearch?.top)],-1)
printHtmlPart(36)
invokeTag('hiddenField','g',443,['class':("input-small"),'name':("left"),'value':(userSearch?.left)],-1)
printHtmlPart(36)
invokeTag('hiddenField','g',445,['class':("input-small"),'name':("bottom"),'value':(userSearch?.bottom)],-1)
printHtmlPart(36)
invokeTag('hiddenField','g',447,['class':("input-small"),'name':("right"),'value':(userSearch?.right)],-1)
printHtmlPart(37)
invokeTag('loading','sts',491,['message':("Loading selected visits...")],-1)
printHtmlPart(38)
})
invokeTag('captureBody','sitemesh',502,[:],1)
printHtmlPart(39)
}
/**
 * One empty map is shared by every instance and handed to jspTags in init.
 */
public static final Map JSP_TAGS = new HashMap()
protected void init() {
	this.jspTags = JSP_TAGS
}
public static final String CONTENT_TYPE = "text/html;charset=UTF-8"
public static final long LAST_MODIFIED = 1422361637000L
/**
 * A null DEFAULT_CODEC sets no default codec for this page.
 */
public static final String DEFAULT_CODEC = null
}
