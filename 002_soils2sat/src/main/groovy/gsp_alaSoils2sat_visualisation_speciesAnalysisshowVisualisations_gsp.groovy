/*
 * Renders a species analysis page inside a Sitemesh layout. The head sets the "detail" layout and
 * a title, and the body shows breadcrumbs, the flow title and the species name. It then lists
 * links to the latitude, point-intercept and soil pH analyses and to three scalar-layer
 * comparisons, followed by a table of layer values per study location and back and finish links
 * inside a form. Fixed HTML fragments are printed by index, with HTML-encoded model values printed
 * between them.
 */
import org.codehaus.groovy.grails.web.pages.GroovyPage

public class gsp_alaSoils2sat_visualisation_speciesAnalysisshowVisualisations_gsp extends GroovyPage {
public static final Map JSP_TAGS = new HashMap()

public static final String CONTENT_TYPE = 'text/html;charset=UTF-8'

public static final long LAST_MODIFIED = 1422361637000L

public static final String DEFAULT_CODEC = null

public String getGroovyPageFileName() { return '/WEB-INF/grails-app/views/visualisation/speciesAnalysis/showVisualisations.gsp' }
public Object run() {
this.getOut()
// Dynamic values go through codecOut, and each is HTML-encoded before printing.
Writer codecOut = this.getCodecOut()
this.registerSitemeshPreprocessMode()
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
invokeTag('wrapTitleTag','sitemesh',8,[:],2)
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
codecOut.print(flowTitle?.encodeAsHTML())
printHtmlPart(9)
createTagBody(2, {->
printHtmlPart(10)
codecOut.print(speciesName?.encodeAsHTML())
printHtmlPart(11)
// The location list travels as one comma-joined parameter, so ['A','B'] becomes "A,B".
codecOut.print(createLink(action: 'speciesAnalysisLatitude', params: [studyLocationNames: studyLocationNames?.join(','), speciesName: speciesName]))
printHtmlPart(12)
codecOut.print(createLink(action: 'speciesAnalysisPointInterceptCounts', params: [studyLocationNames: studyLocationNames?.join(','), speciesName: speciesName]))
printHtmlPart(13)
codecOut.print(createLink(action: 'speciesAnalysisSoilPh', params: [studyLocationNames: studyLocationNames?.join(','), speciesName: speciesName]))
printHtmlPart(13)
// The three comparison links differ only in the fixed layer name and hex colour they pass.
codecOut.print(createLink(action: 'compareScalarLayer', params: [layerName: 'rhu215_m', color: '#4AACC7']))
printHtmlPart(13)
codecOut.print(createLink(action: 'compareScalarLayer', params: [layerName: 'rainm', color: '#F69646']))
printHtmlPart(13)
codecOut.print(createLink(action: 'compareScalarLayer', params: [layerName: 'arid_mean', color: '#C0504D']))
printHtmlPart(14)
// header row: one column per study location
for (studyLocation in studyLocationNames) {
printHtmlPart(15)
codecOut.print(studyLocation?.encodeAsHTML())
printHtmlPart(16)
}
printHtmlPart(17)
// one row per layer, with the layer value at each study location
for (layerName in layerData.fieldNames) {
printHtmlPart(18)
codecOut.print(layerName?.encodeAsHTML())
printHtmlPart(19)
for (studyLocation in studyLocationNames) {
printHtmlPart(20)
// The value is looked up by location first, then by layer name.
codecOut.print(layerData.data[studyLocation][layerName]?.encodeAsHTML())
printHtmlPart(21)
}
printHtmlPart(22)
}
printHtmlPart(23)
createClosureForHtmlPart(24, 3)
// These links trigger the flow's "back" and "finish" events rather than pointing to a fixed URL.
invokeTag('link','g',102,['class':("btn btn-small"),'event':("back")],3)
printHtmlPart(25)
createClosureForHtmlPart(26, 3)
invokeTag('link','g',103,['class':("btn btn-small btn-primary"),'event':("finish")],3)
printHtmlPart(27)
})
invokeTag('form','g',103,[:],2)
printHtmlPart(28)
})
invokeTag('captureBody','sitemesh',115,[:],1)
printHtmlPart(29)
}
/**
 * Binds the shared static tag map to this page instance.
 */
protected void init() {
	this.jspTags = JSP_TAGS
}
}
