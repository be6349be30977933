/*
 * Renders an HTML fragment that lists the global layer sets and, when any exist, the user's own
 * layer sets. Each set is printed with its id, name and layer count between fixed HTML parts
 * chosen by index. The fragment ends with a spinner tag and links to the map controller's summary
 * fragment and to the user profile's layer-set list.
 */
import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_alaSoils2sat_maplayerSetsFragment_gsp extends GroovyPage {
public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/map/layerSetsFragment.gsp" }
public Object run() {
Writer out = getOut()
Writer codecOut = getCodecOut()
registerSitemeshPreprocessMode()
printHtmlPart(0)
for( layerSet in (globalLayerSets) ) {
printHtmlPart(1)
codecOut.print(layerSet.id)
printHtmlPart(2)
codecOut.print(layerSet.name)
printHtmlPart(3)
codecOut.print(layerSet.layers.size())
printHtmlPart(4)
}
printHtmlPart(5)
// By Groovy truth, a null or empty userLayerSets takes the else branch, which prints part 10
// instead of the list.
if(true && (userLayerSets)) {
printHtmlPart(6)
for( userLayerSet in (userLayerSets) ) {
printHtmlPart(7)
codecOut.print(userLayerSet.id)
printHtmlPart(2)
codecOut.print(userLayerSet.name)
printHtmlPart(3)
codecOut.print(userLayerSet.layers.size())
printHtmlPart(8)
}
printHtmlPart(9)
}
else {
printHtmlPart(10)
}
printHtmlPart(11)
invokeTag('spinner','sts',37,[:],-1)
printHtmlPart(12)
codecOut.print(createLink(controller: 'map', action: 'layerSetSummaryFragment'))
printHtmlPart(13)
codecOut.print(createLink(controller: 'userProfile', action: 'listLayerSets'))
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
