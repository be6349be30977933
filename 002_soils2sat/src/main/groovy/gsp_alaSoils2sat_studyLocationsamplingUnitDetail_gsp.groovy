/*
 * Renders the sampling unit detail page as HTML through Sitemesh, which captures the head and body
 * sections for the "detail" layout. The head builds a title from the study location name, the
 * visit start date and the sampling unit name. The body emits a download link, a breadcrumb trail
 * back through home, study location and visit, and a table of sampling unit data. The variables it
 * reads, such as visitDetail, columnHeadings and dataList, come from the page model.
 */
import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_alaSoils2sat_studyLocationsamplingUnitDetail_gsp extends GroovyPage {
public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/studyLocation/samplingUnitDetail.gsp" }
public Object run() {
Writer out = getOut()
Writer codecOut = getCodecOut()
registerSitemeshPreprocessMode()
printHtmlPart(0)
printHtmlPart(1)
createTagBody(1, {->
printHtmlPart(2)
// The "layout" meta named "detail" tells Sitemesh which decorator wraps this page.
invokeTag('captureMeta','sitemesh',6,['gsp_sm_xmlClosingForEmptyTag':("/"),'name':("layout"),'content':("detail")],-1)
printHtmlPart(2)
createTagBody(2, {->
createTagBody(3, {->
printHtmlPart(3)
codecOut.print(studyLocationDetail?.studyLocationName)
printHtmlPart(4)
invokeTag('formatDateStr','sts',10,['date':(visitDetail.visitStartDate)],-1)
printHtmlPart(5)
codecOut.print(samplingUnitName)
return null
})
invokeTag('captureTitle','sitemesh',11,[:],3)
})
invokeTag('wrapTitleTag','sitemesh',11,[:],2)
printHtmlPart(6)
})
invokeTag('captureHead','sitemesh',12,[:],1)
printHtmlPart(7)
createTagBody(1, {->
printHtmlPart(8)
// The link carries both the visit id and the sampling unit type id, so the download action serves
// the same unit shown in the table.
codecOut.print(createLink(controller:'studyLocation', action:'downloadSamplingUnit',params:[studyLocationVisitId:visitDetail.studyLocationVisitId, samplingUnitTypeId:samplingUnitTypeId]))
printHtmlPart(9)
invokeTag('homeBreadCrumb','sts',28,[:],-1)
printHtmlPart(10)
invokeTag('navSeperator','sts',29,[:],-1)
printHtmlPart(10)
invokeTag('studyLocationBreadCrumb','sts',31,[studyLocationName:(studyLocationDetail.studyLocationName)],-1)
printHtmlPart(10)
invokeTag('navSeperator','sts',31,[:],-1)
printHtmlPart(10)
invokeTag('studyLocationVisitBreadCrumb','sts',33,[studyLocationVisitId:(visitDetail.studyLocationVisitId)],-1)
printHtmlPart(10)
invokeTag('navSeperator','sts',37,[:],-1)
printHtmlPart(11)
codecOut.print(samplingUnitName)
printHtmlPart(12)
codecOut.print(samplingUnitName)
printHtmlPart(13)
// The columnHeadings list drives both the header row and the cell lookup below, so each column's
// values line up under its heading.
for( colHeading in (columnHeadings) ) {
printHtmlPart(14)
invokeTag('formatSamplingUnitColumn','sts',51,['code':(colHeading)],-1)
printHtmlPart(15)
}
printHtmlPart(16)
for( row in (dataList) ) {
printHtmlPart(17)
for( colHeading in (columnHeadings) ) {
printHtmlPart(18)
// Each row is indexed by the heading code itself, so row keys must match the entries in
// columnHeadings.
invokeTag('renderSamplingUnitValue','sts',62,['value':(row[colHeading])],-1)
printHtmlPart(19)
}
printHtmlPart(20)
}
printHtmlPart(21)
})
invokeTag('captureBody','sitemesh',67,[:],1)
printHtmlPart(22)
}
public static final Map JSP_TAGS = new HashMap()
@Override
protected void init() {
	// Every page instance shares the one static tag map.
	this.jspTags = JSP_TAGS
}
public static final String CONTENT_TYPE = "text/html;charset=UTF-8"
public static final long LAST_MODIFIED = 1422361637000L
public static final String DEFAULT_CODEC = null
}
