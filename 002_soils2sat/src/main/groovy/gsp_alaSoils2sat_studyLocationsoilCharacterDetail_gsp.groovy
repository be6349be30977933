/*
 * Renders an HTML page of soil sampling-unit data for one study location visit, as a table split
 * into column groups. The head picks the "detail" layout and builds the title from the location
 * name, the visit start date and the sampling unit name. The body prints a download link and
 * breadcrumbs. Then, for each entry in groups, it prints a header for the group's columns and one
 * row per dataList entry, with the upper depth, the lower depth and each column value. The model
 * must supply studyLocationDetail, visitDetail, samplingUnitName, samplingUnitTypeId, groups and
 * dataList.
 */
import au.org.fenrenia.soils2sat.SoilColorUtils

import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_alaSoils2sat_studyLocationsoilCharacterDetail_gsp extends GroovyPage {
public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/studyLocation/soilCharacterDetail.gsp" }
public Object run() {
Writer out = getOut()
Writer codecOut = getCodecOut()
registerSitemeshPreprocessMode()
printHtmlPart(0)
printHtmlPart(1)
createTagBody(1, {->
printHtmlPart(2)
// This meta tag selects the "detail" layout, so the captured head and body are decorated by that
// layout.
invokeTag('captureMeta','sitemesh',7,['gsp_sm_xmlClosingForEmptyTag':("/"),'name':("layout"),'content':("detail")],-1)
printHtmlPart(2)
createTagBody(2, {->
createTagBody(3, {->
printHtmlPart(3)
codecOut.print(studyLocationDetail?.studyLocationName)
printHtmlPart(4)
invokeTag('formatDateStr','sts',11,['date':(visitDetail.visitStartDate)],-1)
printHtmlPart(5)
codecOut.print(samplingUnitName)
})
invokeTag('captureTitle','sitemesh',11,[:],3)
})
invokeTag('wrapTitleTag','sitemesh',12,[:],2)
printHtmlPart(6)
})
invokeTag('captureHead','sitemesh',12,[:],1)
printHtmlPart(7)
createTagBody(1, {->
printHtmlPart(8)
// The link carries both the visit id and the sampling unit type id, so the download covers the
// same unit that the table shows.
codecOut.print(createLink(controller:'studyLocation', action:'downloadSamplingUnit',params:[studyLocationVisitId:visitDetail.studyLocationVisitId,samplingUnitTypeId:samplingUnitTypeId]))
printHtmlPart(9)
invokeTag('homeBreadCrumb','sts',28,[:],-1)
printHtmlPart(10)
invokeTag('navSeperator','sts',29,[:],-1)
printHtmlPart(10)
invokeTag('studyLocationBreadCrumb','sts',31,['studyLocationName':(studyLocationDetail.studyLocationName)],-1)
printHtmlPart(10)
invokeTag('navSeperator','sts',31,[:],-1)
printHtmlPart(10)
invokeTag('studyLocationVisitBreadCrumb','sts',33,['studyLocationVisitId':(visitDetail.studyLocationVisitId)],-1)
printHtmlPart(10)
invokeTag('navSeperator','sts',37,[:],-1)
printHtmlPart(11)
codecOut.print(samplingUnitName)
printHtmlPart(12)
codecOut.print(samplingUnitName)
printHtmlPart(13)
for( kvp in (groups) ) {
printHtmlPart(14)
codecOut.print(kvp.key)
printHtmlPart(15)
if(kvp.key == 'Colour') {
printHtmlPart(16)
}
printHtmlPart(17)
for( code in (kvp.value) ) {
printHtmlPart(18)
invokeTag('formatSamplingUnitColumn','sts',62,['code':(code)],-1)
printHtmlPart(19)
}
printHtmlPart(20)
for( row in (dataList) ) {
printHtmlPart(21)
codecOut.print(row.upperDepth)
printHtmlPart(22)
codecOut.print(row.lowerDepth)
printHtmlPart(23)
for( column in (kvp.value) ) {
printHtmlPart(24)
// Only the dry and moist colour columns of the Colour group get a swatch. Other columns in that
// group show only their value.
if(kvp.key == 'Colour' && ['colourWhenDry','colourWhenMoist'].contains(column)) {
printHtmlPart(25)
// The parse result goes into the page variable mc. When mc is null or otherwise false, no RGB
// values are printed for the swatch.
invokeTag('set','g',74,['var':("mc"),'value':(SoilColorUtils.parseMunsell(row[column] as String))],-1)
printHtmlPart(25)
if(mc) {
printHtmlPart(26)
codecOut.print(mc.red)
printHtmlPart(27)
codecOut.print(mc.green)
printHtmlPart(27)
codecOut.print(mc.blue)
printHtmlPart(28)
}
printHtmlPart(29)
}
printHtmlPart(29)
// Every column, colour columns included, still renders its raw value after any swatch.
invokeTag('renderSamplingUnitValue','sts',80,['value':(row[column])],-1)
printHtmlPart(30)
}
printHtmlPart(31)
}
printHtmlPart(32)
}
printHtmlPart(33)
})
invokeTag('captureBody','sitemesh',83,[:],1)
printHtmlPart(34)
}
public static final Map JSP_TAGS = new HashMap()
protected void init() {
	this.jspTags = JSP_TAGS
}
public static final String CONTENT_TYPE = 'text/html;charset=UTF-8'
public static final long LAST_MODIFIED = 1422361637000L
public static final String DEFAULT_CODEC = null
}
