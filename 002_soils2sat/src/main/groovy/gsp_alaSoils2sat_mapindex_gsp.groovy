/*
 * Renders the map page's HTML by streaming fixed fragments, selected by index through
 * printHtmlPart, interleaved with values computed per request. run builds a head section and a
 * body, each captured by a Sitemesh tag for the layout. The body embeds controller URLs, image and
 * script resource paths, one block per layer held in appState, and the saved view extent. Computed
 * values are printed through codecOut, while static fragments go out through printHtmlPart. Tag
 * bodies are registered as closures by numeric id and then handed to invokeTag under that id.
 */
import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_alaSoils2sat_mapindex_gsp extends GroovyPage {
public static final Map JSP_TAGS = new HashMap()
public static final String CONTENT_TYPE = 'text/html;charset=UTF-8'
public static final long LAST_MODIFIED = 1422361637000L
public static final String DEFAULT_CODEC = null

public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/map/index.gsp" }
public Object run() {
Writer out = getOut()
Writer codecOut = getCodecOut()
registerSitemeshPreprocessMode()
printHtmlPart(0)
printHtmlPart(1)
// Registers the head markup as body 1; the captureHead call after this closure consumes it.
createTagBody(1, {->
printHtmlPart(2)
invokeTag('require','r',5,['module':("openlayers")],-1)
printHtmlPart(2)
invokeTag('captureMeta','sitemesh',7,['gsp_sm_xmlClosingForEmptyTag':("/"),'name':("layout"),'content':("soils2sat")],-1)
printHtmlPart(2)
// Body 2 nests the title text, stored as body 3 for captureTitle, and is consumed by wrapTitleTag.
createTagBody(2, {->
createClosureForHtmlPart(3, 3)
invokeTag('captureTitle','sitemesh',8,[:],3)
})
invokeTag('wrapTitleTag','sitemesh',10,[:],2)
printHtmlPart(4)
codecOut.print(resource(dir:'js/openlayers/theme/default', file:'style.css'))
printHtmlPart(5)
codecOut.print(resource(dir:'/jqwidgets/styles', file:'jqx.base.css'))
printHtmlPart(6)
})
invokeTag('captureHead','sitemesh',53,[:],1)
printHtmlPart(7)
// Body 1 is registered again here, now holding the page body, and captureBody at the end consumes
// it.
createTagBody(1, {->
printHtmlPart(8)
codecOut.print(createLink(controller: 'map', action: 'sideBarFragment'))
printHtmlPart(9)
codecOut.print(createLink(controller: 'studyLocation', action: 'selectStudyLocationVisit'))
printHtmlPart(10)
codecOut.print(createLink(controller: 'studyLocation', action: 'deselectStudyLocationVisit'))
printHtmlPart(11)
codecOut.print(createLink(controller: 'studyLocation', action: 'clearSelectedStudyLocationVisits'))
printHtmlPart(12)
codecOut.print(createLink(controller: 'search', action: 'findStudyLocations'))
printHtmlPart(13)
codecOut.print(createLink(controller: 'search', action: 'findStudyLocationVisits'))
printHtmlPart(14)
codecOut.print(createLink(controller: 'studyLocation', action: 'compareStudyLocations'))
printHtmlPart(15)
codecOut.print(createLink(controller: 'map', action: 'addLayerFragment'))
printHtmlPart(16)
codecOut.print(createLink(controller: 'map', action: 'removeLayer'))
printHtmlPart(17)
codecOut.print(resource(dir:'/images', file: 's2s-marker.png'))
printHtmlPart(18)
codecOut.print(resource(dir:'/images', file: 's2s-marker-selected.png'))
printHtmlPart(19)
codecOut.print(resource(dir:'/images', file: 's2s-visit-marker.png'))
printHtmlPart(20)
codecOut.print(resource(dir:'/images', file: 's2s-visit-marker-selected.png'))
printHtmlPart(21)
codecOut.print(createLink(controller: 'studyLocation', action: 'getUserDisplayedPoints'))
printHtmlPart(22)
// The safe navigation yields null when appState or its layers are missing, and a Groovy for-in
// over null runs zero times, so no layer blocks are written.
for( layer in (appState?.layers) ) {
printHtmlPart(23)
// Fragments 23 and 29 are written for every layer, but name, opacity and style are written only
// for visible ones.
if(layer.visible) {
printHtmlPart(24)
// g:set defines style, which is printed below. It falls back to an empty string when no LayerStyle
// matches the layer name or the matched style is empty.
invokeTag('set','g',234,['var':("style"),'value':(au.org.fenrenia.soils2sat.LayerStyle.findByLayerName(layer.name)?.style ?: "")],-1)
printHtmlPart(25)
codecOut.print(layer.name)
printHtmlPart(26)
// Groovy truth treats both null and 0 as false, so an opacity of 0 prints as 1.0.
codecOut.print(layer.opacity ?: 1.0)
printHtmlPart(27)
codecOut.print(style)
printHtmlPart(28)
}
printHtmlPart(29)
}
printHtmlPart(30)
codecOut.print(createLink(controller: 'map', action: 'addLayer'))
printHtmlPart(31)
codecOut.print(createLink(controller: 'map', action: 'addLayerSet'))
printHtmlPart(32)
codecOut.print(createLink(controller: 'map', action: 'removeAllLayers'))
printHtmlPart(33)
codecOut.print(grailsApplication.config.spatialPortalRoot)
printHtmlPart(34)
codecOut.print(grailsApplication.config.spatialPortalRoot)
printHtmlPart(35)
// When an extent is present, its four values print in the order left, bottom, right, top,
// separated by fragment 37; otherwise fragment 39 is written in their place.
if(appState?.viewExtent) {
printHtmlPart(36)
codecOut.print(appState.viewExtent?.left )
printHtmlPart(37)
codecOut.print(appState.viewExtent?.bottom)
printHtmlPart(37)
codecOut.print(appState.viewExtent?.right)
printHtmlPart(37)
codecOut.print(appState.viewExtent?.top)
printHtmlPart(38)
}
else {
printHtmlPart(39)
}
printHtmlPart(40)
codecOut.print(createLink(controller: 'studyLocation', action: 'studyLocationSummary'))
printHtmlPart(41)
codecOut.print(createLink(controller: 'studyLocation', action: 'studyLocationVisitSummary'))
printHtmlPart(42)
codecOut.print(createLink(controller: 'map', action: 'ajaxPlotHover'))
printHtmlPart(43)
codecOut.print(createLink(controller: 'map', action: 'ajaxSaveLayerOpacity'))
printHtmlPart(44)
codecOut.print(createLink(controller: 'map', action: 'ajaxSaveCurrentExtent'))
printHtmlPart(45)
// Static fragment 46 becomes body 2, which is consumed by the captureContent call tagged
// topLevelNav.
createClosureForHtmlPart(46, 2)
invokeTag('captureContent','sitemesh',443,['tag':("topLevelNav")],2)
printHtmlPart(47)
invokeTag('loading','sts',452,['message':("Loading...")],-1)
printHtmlPart(48)
createClosureForHtmlPart(49, 2)
invokeTag('captureContent','sitemesh',465,['tag':("buttonBar")],2)
printHtmlPart(50)
// Each jqwidgets script path is followed by fragment 51, except the last one, which is followed by
// fragment 52.
codecOut.print(resource(dir:'/jqwidgets', file:'jqxcore.js'))
printHtmlPart(51)
codecOut.print(resource(dir:'/jqwidgets', file:'jqxpanel.js'))
printHtmlPart(51)
codecOut.print(resource(dir:'/jqwidgets', file:'jqxscrollbar.js'))
printHtmlPart(51)
codecOut.print(resource(dir:'/jqwidgets', file:'jqxbuttons.js'))
printHtmlPart(51)
codecOut.print(resource(dir:'/jqwidgets', file:'jqxexpander.js'))
printHtmlPart(51)
codecOut.print(resource(dir:'/jqwidgets', file:'jqxtree.js'))
printHtmlPart(52)
})
invokeTag('captureBody','sitemesh',484,[:],1)
printHtmlPart(53)
}
protected void init() {
	// Attaches the class-wide JSP_TAGS map to this page instance.
	this.jspTags = JSP_TAGS
}
}
