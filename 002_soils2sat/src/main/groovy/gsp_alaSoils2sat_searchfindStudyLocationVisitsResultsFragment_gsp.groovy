/*
 * Renders an HTML fragment listing study location visits from the results model variable,
 * interleaving static markup parts with escaped values via codecOut. Empty or null results print
 * one part and no list. Otherwise a count is printed, then one block per visit with its name, id,
 * start date, observers, coordinates and summary link.
 */
import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_alaSoils2sat_searchfindStudyLocationVisitsResultsFragment_gsp extends GroovyPage {
public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/search/findStudyLocationVisitsResultsFragment.gsp" }
public Object run() {
Writer out = getOut()
Writer codecOut = getCodecOut()
registerSitemeshPreprocessMode()
printHtmlPart(0)
// By Groovy truth, this runs only when results is non-null and non-empty.
if(true && (results)) {
printHtmlPart(1)
}
printHtmlPart(2)
if(true && (!results)) {
printHtmlPart(3)
}
else {
printHtmlPart(4)
codecOut.print(results.size())
printHtmlPart(5)
for( result in results ) {
printHtmlPart(6)
codecOut.print(result.studyLocationName)
printHtmlPart(7)
codecOut.print(result.studyLocationVisitId)
printHtmlPart(8)
codecOut.print(result.studyLocationName)
printHtmlPart(9)
codecOut.print(result.visitStartDate)
printHtmlPart(10)
// Observer names are joined with comma-space, so two observers print as "A, B".
codecOut.print(result.observers.collect{it.observerName}?.join(", "))
printHtmlPart(11)
codecOut.print(result.point.latitude)
printHtmlPart(12)
codecOut.print(result.point.longitude)
printHtmlPart(13)
codecOut.print(createLink(controller: 'studyLocation', action: 'studyLocationVisitSummary', params: [studyLocationName: result.studyLocationName, studyLocationVisitId: result.studyLocationVisitId]))
printHtmlPart(14)
// "selected" is true while the visit is not yet part of the app state
invokeTag('set','g',42,['var':("selected"),'value':(!(appState.containsVisit(result.studyLocationVisitId as String)))],-1)
printHtmlPart(15)
// The two display values are always opposite, so exactly one of the paired blocks shows: the first
// while the visit is absent from appState.
codecOut.print(selected ? 'block' : 'none')
printHtmlPart(16)
codecOut.print(selected ? 'none' : 'block')
printHtmlPart(17)
}
printHtmlPart(18)
}
printHtmlPart(19)
}
public static final Map JSP_TAGS = new HashMap()
protected void init() {
this.jspTags = JSP_TAGS
}
public static final String CONTENT_TYPE = "text/html;charset=UTF-8"
public static final long LAST_MODIFIED = 1422361637000L
public static final String DEFAULT_CODEC = null
}
