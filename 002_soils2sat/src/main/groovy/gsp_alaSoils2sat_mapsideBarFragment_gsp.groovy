/*
 * Renders the map sidebar as HTML by printing fixed HTML chunks in order and filling in values
 * from appState between them. It shows a count of selected visits when there are any, then a
 * selection table through a template. Next comes one block per layer, or a different chunk when
 * there are no layers. It ends with controller URLs and the selected sidebar tab.
 */
import org.codehaus.groovy.grails.web.pages.GroovyPage

public class gsp_alaSoils2sat_mapsideBarFragment_gsp extends GroovyPage {
public static final Map JSP_TAGS = new HashMap()
public static final String CONTENT_TYPE = 'text/html;charset=UTF-8'
public static final long LAST_MODIFIED = 1422361637000L
public static final String DEFAULT_CODEC = null
public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/map/sideBarFragment.gsp" }
public Object run() {
Writer out = getOut()
Writer codecOut = getCodecOut()
registerSitemeshPreprocessMode()
printHtmlPart(0)
// The count block appears only when selectedVisits is non-null and non-empty, by Groovy truth, so
// an empty list skips it.
if(true && (appState?.selectedVisits)) {
printHtmlPart(1)
codecOut.print(appState.selectedVisits?.size())
printHtmlPart(2)
}
printHtmlPart(3)
// Prints 'active' when only selected locations are plotted, otherwise an empty string.
codecOut.print(appState.plotOnlySelectedLocations ? 'active':'')
printHtmlPart(4)
invokeTag('render','g',43,['template':("/map/selectionTable"),'model':([appState: appState])],-1)
printHtmlPart(5)
if(true && (appState?.layers)) {
printHtmlPart(6)
for( layer in (appState?.layers) ) {
// exposes the current layer to the page as 'it'
changeItVariable(layer)
printHtmlPart(7)
invokeTag('layerDisplayName','sts',66,['class':("showLayerInfoLink"),'href':("#"),'layerName':(it.name)],-1)
printHtmlPart(8)
// Visible layers get the 'btn-info' class, and hidden ones get none.
codecOut.print(it.visible?'btn-info':'')
printHtmlPart(9)
// The layer name is printed five times, once between each chunk from 9 to 14, so the chunk numbers
// and prints must stay in this order.
codecOut.print(it.name)
printHtmlPart(10)
codecOut.print(it.name)
printHtmlPart(11)
codecOut.print(it.name)
printHtmlPart(12)
codecOut.print(it.name)
printHtmlPart(13)
codecOut.print(it.name)
printHtmlPart(14)
}
printHtmlPart(15)
}
else {
printHtmlPart(16)
}
printHtmlPart(17)
codecOut.print(createLink(controller:'studyLocation', action:'ajaxSetStudyLocationSelectedOnly'))
printHtmlPart(18)
codecOut.print(createLink(controller:'studyLocation', action:'ajaxSetStudyLocationSelectedOnly'))
printHtmlPart(19)
codecOut.print(createLink(controller:"question"))
printHtmlPart(20)
codecOut.print(createLink(controller:'extract'))
printHtmlPart(21)
codecOut.print(createLink(controller:'map', action:'ajaxSetLayerVisibility'))
printHtmlPart(22)
codecOut.print(createLink(controller:'map', action:'ajaxSetLayerVisibility'))
printHtmlPart(23)
codecOut.print(createLink(controller:'map', action:'layerToolsFragment'))
printHtmlPart(24)
codecOut.print(appState.sidebarSelectedTab)
printHtmlPart(25)
codecOut.print(createLink(controller:'map',action:'ajaxSetSelectedSidebarTab'))
printHtmlPart(26)
}
protected void init() {
	this.jspTags = JSP_TAGS
}
}
