/*
 * Renders the point-intercept detail view for one sampling unit of a study location visit, pulling
 * studyLocationDetail, visitDetail, samplingUnitName, samplingUnitTypeId, interceptTypes,
 * columnHeadings and dataList from the page model. Head content is captured through sitemesh tags
 * so the "detail" layout can wrap it. The body builds download and visualisation links,
 * breadcrumbs, an intercept-type selector and a table. The table's column order comes from
 * columnHeadings.
 */
import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_alaSoils2sat_studyLocationpointInterceptDetail_gsp extends GroovyPage {
String getGroovyPageFileName() { "/WEB-INF/grails-app/views/studyLocation/pointInterceptDetail.gsp" }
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
createTagBody(3, {->
printHtmlPart(3)
codecOut.print(studyLocationDetail?.studyLocationName)
printHtmlPart(4)
invokeTag('formatDateStr','sts',10,['date':(visitDetail.visitStartDate)],-1)
printHtmlPart(5)
codecOut.print(samplingUnitName)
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
// The download link needs both the visit id and the sampling unit type id, while the visualisation
// link below is keyed by the visit alone.
codecOut.print(createLink(controller: 'studyLocation', action: 'downloadSamplingUnit', params: [studyLocationVisitId: visitDetail.studyLocationVisitId, samplingUnitTypeId: samplingUnitTypeId]))
printHtmlPart(9)
codecOut.print(createLink(controller: 'studyLocation', action: 'pointInterceptVisualisations', params: [studyLocationVisitId: visitDetail.studyLocationVisitId]))
printHtmlPart(10)
invokeTag('homeBreadCrumb','sts',45,[:],-1)
printHtmlPart(11)
invokeTag('navSeperator','sts',45,[:],-1)
printHtmlPart(11)
invokeTag('studyLocationBreadCrumb','sts',46,['studyLocationName':(studyLocationDetail.studyLocationName)],-1)
printHtmlPart(11)
invokeTag('navSeperator','sts',47,[:],-1)
printHtmlPart(11)
invokeTag('studyLocationVisitBreadCrumb','sts',49,['studyLocationVisitId':(visitDetail.studyLocationVisitId)],-1)
printHtmlPart(11)
invokeTag('navSeperator','sts',54,[:],-1)
printHtmlPart(12)
codecOut.print(samplingUnitName)
printHtmlPart(13)
codecOut.print(samplingUnitName)
printHtmlPart(14)
// Each element of interceptTypes must expose key and value properties, which Map entries do.
invokeTag('select','g',65,['id':("pointInterceptType"),'from':(interceptTypes),'optionKey':("key"),'optionValue':("value"),'name':("pointInterceptType")],-1)
printHtmlPart(15)
for( colHeading in (columnHeadings) ) {
printHtmlPart(16)
invokeTag('formatSamplingUnitColumn','sts',78,['code':(colHeading)],-1)
printHtmlPart(17)
}
printHtmlPart(18)
// Each row is looked up by heading, so a row [a:1] under headings [a, b] passes 1 and then null to
// renderSamplingUnitValue, and cells stay aligned with the header.
for( row in (dataList) ) {
printHtmlPart(19)
for( colHeading in (columnHeadings) ) {
printHtmlPart(20)
invokeTag('renderSamplingUnitValue','sts',87,['value':(row[colHeading])],-1)
printHtmlPart(21)
}
printHtmlPart(22)
}
printHtmlPart(23)
})
invokeTag('captureBody','sitemesh',90,[:],1)
printHtmlPart(24)
}
public static final Map JSP_TAGS = new HashMap()
protected void init() {
	// The shared static map is empty, so the page declares no JSP tag libraries.
	jspTags = JSP_TAGS
}
public static final String CONTENT_TYPE = 'text/html;charset=UTF-8'
public static final long LAST_MODIFIED = 1422361637000L
public static final String DEFAULT_CODEC = null
}
