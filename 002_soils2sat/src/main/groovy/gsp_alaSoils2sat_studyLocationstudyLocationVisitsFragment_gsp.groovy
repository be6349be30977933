/*
 * Renders an HTML fragment with one block per entry in visitSummaries, followed by two URLs for
 * the select and deselect actions. Each block shows the visit id, a summary link built from
 * studyLocationName, the formatted start and end dates, the observer names, and one of two markup
 * parts depending on selection state. Static markup is printed as numbered parts between the
 * dynamic values, so the call order fixes the page layout.
 */
import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_alaSoils2sat_studyLocationstudyLocationVisitsFragment_gsp extends GroovyPage {
public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/studyLocation/studyLocationVisitsFragment.gsp" }
public Object run() {
Writer out = getOut()
Writer codecOut = getCodecOut()
registerSitemeshPreprocessMode()
printHtmlPart(0)
for( visit in (visitSummaries) ) {
printHtmlPart(1)
codecOut.print(visit.studyLocationVisitId)
printHtmlPart(2)
// Stores the link in samplesURL, which must happen before it is printed below.
invokeTag('set','g',18,['var':("samplesURL"),'value':(createLink(controller: 'studyLocation', action: 'studyLocationVisitSummary', params:['studyLocationName':studyLocationName,'studyLocationVisitId':visit.studyLocationVisitId]))],-1)
printHtmlPart(3)
codecOut.print(samplesURL)
printHtmlPart(4)
codecOut.print(visit.studyLocationVisitId)
printHtmlPart(5)
invokeTag('formatDateStr','sts',25,['date':(visit.visitStartDate)],-1)
printHtmlPart(6)
invokeTag('formatDateStr','sts',28,['date':(visit.visitEndDate)],-1)
printHtmlPart(7)
codecOut.print(visit.observers?.collect { it.observerName }?.join(', '))
printHtmlPart(8)
// A visit counts as selected when its studyLocationVisitId matches one in appState.selectedVisits.
// If it matches, part 9 is printed; otherwise part 10 is printed.
if(true && (appState.selectedVisits?.find{ it.studyLocationVisitId == visit.studyLocationVisitId })) {
printHtmlPart(9)
}
else {
printHtmlPart(10)
}
printHtmlPart(11)
}
printHtmlPart(12)
codecOut.print(createLink(controller:'studyLocation', action:'selectStudyLocationVisit', params:['studyLocationName':studyLocationName]))
printHtmlPart(13)
codecOut.print(createLink(controller:'studyLocation', action:'deselectStudyLocationVisit'))
printHtmlPart(14)
}
public static final Map JSP_TAGS = new HashMap()
protected void init() {
	this.jspTags = JSP_TAGS
}
public static final String CONTENT_TYPE = "text/html;charset=UTF-8"
public static final long LAST_MODIFIED = 1422361637000L
public static final String DEFAULT_CODEC = null

}
