/*
 * Renders a description of each data extract by interleaving fixed markup parts, printed in
 * numbered order, with values from the page model. The model supplies `extracts` and
 * `locationMap`, which maps each extract to its study location names and then to coordinate
 * objects. For each extract it writes the DOI, location names, an absolute landing-page link,
 * W3CDTF dates, the coordinates of every location and a citation built from the author's profile.
 */
import au.org.fenrenia.soils2sat.DateUtils
import au.org.fenrenia.soils2sat.User
import au.org.fenrenia.soils2sat.UserProfile

import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_alaSoils2sat_ws_RIFCS_gsp extends GroovyPage {
public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/ws/_RIFCS.gsp" }
public Object run() {
Writer out = getOut()
Writer codecOut = getCodecOut()
registerSitemeshPreprocessMode()
printHtmlPart(0)
printHtmlPart(1)
for( extract in (extracts) ) {
printHtmlPart(2)
codecOut.print(extract.doi)
printHtmlPart(3)
// Location names are joined with a comma and a space, so names A and B print as "A, B".
codecOut.print(locationMap[extract].keySet()?.join(', '))
printHtmlPart(4)
codecOut.print(createLink(controller:'extract', action: 'landingPage', params: [packageName:extract.packageName], absolute: true))
printHtmlPart(5)
codecOut.print(DateUtils.getW3CDTFDate(extract.date))
printHtmlPart(6)
codecOut.print(DateUtils.getW3CDTFDate(extract.date))
printHtmlPart(7)
codecOut.print(DateUtils.getW3CDTFDate(extract.date))
printHtmlPart(8)
codecOut.print(createLink(uri: '/', absolute: true))
printHtmlPart(9)
codecOut.print(DateUtils.getW3CDTFDate(extract.firstVisitDate))
printHtmlPart(10)
codecOut.print(DateUtils.getW3CDTFDate(extract.lastVisitDate))
printHtmlPart(11)
for( studyLocationName in locationMap[extract].keySet()) {
printHtmlPart(12)
// The g:set tag binds `coord` for the page, so the next lines can read `coord` by that name.
invokeTag('set','g',45,['var':("coord"),'value':(locationMap[extract][studyLocationName])],-1)
printHtmlPart(13)
codecOut.print(coord.longitude)
printHtmlPart(14)
codecOut.print(coord.latitude)
printHtmlPart(15)
}
printHtmlPart(16)
invokeTag('set','g',67,['var':("author"),'value':(User.findByUsername(extract.username))],-1)
printHtmlPart(17)
// This lookup depends on `author`, which the tag before it binds.
invokeTag('set','g',69,['var':("profile"),'value':(UserProfile.findByUser(author))],-1)
printHtmlPart(18)
invokeTag('citationName','sts',71,['profile':(profile)],-1)
printHtmlPart(19)
// The "yyyy" pattern prints only the four-digit year of the extract date.
invokeTag('formatDate','g',72,['date':(extract.date),'format':("yyyy")],-1)
printHtmlPart(20)
codecOut.print(extract.appVersion)
printHtmlPart(21)
codecOut.print(extract.doi)
printHtmlPart(22)
codecOut.print(createLink(uri: '/', absolute: true))
printHtmlPart(23)
invokeTag('formatDate','g',79,['date':(extract.date),'format':(DateUtils.S2S_DATE_TIME_FORMAT)],-1)
printHtmlPart(24)
}
printHtmlPart(25)
}
public static final Map JSP_TAGS = new HashMap()
protected void init() {
// Each page instance shares the one static tag map.
this.jspTags = JSP_TAGS
}
public static final String CONTENT_TYPE = 'text/html;charset=UTF-8'
public static final long LAST_MODIFIED = 1422361637000L
public static final String DEFAULT_CODEC = null
}
