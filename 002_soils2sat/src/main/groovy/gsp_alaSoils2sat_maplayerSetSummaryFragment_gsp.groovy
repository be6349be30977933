/*
 * Renders an HTML summary of a layer set from the page model's layerSet and layerDescriptions:
 * name, description, a chkClearExisting checkbox, a tag-guarded section, one row per layer and an
 * edit link. Fixed HTML chunks are printed by index between values written through codecOut.
 */
import org.codehaus.groovy.grails.web.pages.GroovyPage

public class gsp_alaSoils2sat_maplayerSetSummaryFragment_gsp extends GroovyPage { 
public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/map/layerSetSummaryFragment.gsp" } 
public Object run() { 
Writer out = getOut() 
Writer codecOut = getCodecOut()
registerSitemeshPreprocessMode()
printHtmlPart(0)
codecOut.print(layerSet.name)
printHtmlPart(1)
codecOut.print(layerSet.description)
printHtmlPart(2)
invokeTag('checkBox','g',11,['style':("margin-top: 0px"),'name':("chkClearExisting"),'id':("chkClearExisting")],-1)
printHtmlPart(3)
// Body closure 1 wraps HTML part 4, and the sts ifAdmin tag decides whether to emit it.
createClosureForHtmlPart(4, 1)
invokeTag('ifAdmin','sts',18,[:],1)
printHtmlPart(5)
for( layerName in (layerSet.layers) ) {
printHtmlPart(6)
codecOut.print(layerName)
printHtmlPart(7)
// A layer name missing from layerDescriptions yields null here.
codecOut.print(layerDescriptions[layerName])
printHtmlPart(8)
}
printHtmlPart(9)
codecOut.print(layerSet.id)
printHtmlPart(10)
// Layer sets with no owner link to the admin editor with the id in the path. Owned sets link to
// the userProfile editor with the id passed as the layerSetId parameter.
if (layerSet.user == null) {
printHtmlPart(11)
codecOut.print(createLink(controller:'admin', action:'editLayerSet', id:layerSet.id))
printHtmlPart(12)
}
else {
printHtmlPart(11)
codecOut.print(createLink(controller: 'userProfile', action: 'editLayerSet', params:[layerSetId:layerSet.id]))
printHtmlPart(12)
}
printHtmlPart(13)
}
public static final Map JSP_TAGS = new HashMap()
protected void init() {
	this.jspTags = JSP_TAGS
}
public static final String CONTENT_TYPE = 'text/html;charset=UTF-8'
public static final long LAST_MODIFIED = 1422361637000L
public static final String DEFAULT_CODEC = null

}
