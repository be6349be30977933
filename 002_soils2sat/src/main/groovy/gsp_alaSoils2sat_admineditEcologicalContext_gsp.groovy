/*
 * Renders the admin page for editing one ecological context. The head picks the adminLayout layout
 * and sets a title. The body fills the page title and button bar, shows an update form posting to
 * updateEcologicalContext, a sampling-unit select, and links for adding, removing and listing the
 * context's sampling units. Static HTML parts are printed by index between tag calls, and each
 * registered body closure pairs with the invokeTag that passes the same body index. The model must
 * supply context and samplingUnits.
 */
import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_alaSoils2sat_admineditEcologicalContext_gsp extends GroovyPage {
public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/admin/editEcologicalContext.gsp" }
public Object run() {
Writer out = getOut()
Writer codecOut = getCodecOut()
registerSitemeshPreprocessMode()
printHtmlPart(0)
printHtmlPart(1)
createTagBody(1, {->
printHtmlPart(2)
// Sets the layout meta to adminLayout so sitemesh decorates the page with the admin layout; -1
// means the tag has no body.
invokeTag('captureMeta','sitemesh',6,['gsp_sm_xmlClosingForEmptyTag':("/"),'name':("layout"),'content':("adminLayout")],-1)
printHtmlPart(2)
createTagBody(2, {->
createClosureForHtmlPart(3, 3)
invokeTag('captureTitle','sitemesh',9,[:],3)
})
invokeTag('wrapTitleTag','sitemesh',10,[:],2)
printHtmlPart(4)
})
invokeTag('captureHead','sitemesh',10,[:],1)
printHtmlPart(5)
createTagBody(1, {->

printHtmlPart(2)
createClosureForHtmlPart(6, 2)
invokeTag('captureContent','sitemesh',12,['tag':("pageTitle")],2)
printHtmlPart(2)
createClosureForHtmlPart(2, 2)
invokeTag('captureContent','sitemesh',16,['tag':("adminButtonBar")],2)
printHtmlPart(7)
createTagBody(2, {->

printHtmlPart(8)
codecOut.print(createLink(controller: 'admin', action: 'ecologicalContexts'))
printHtmlPart(9)
})
invokeTag('captureContent','sitemesh',21,['tag':("adminButtonBar")],2)
printHtmlPart(2)
createTagBody(2, {->

printHtmlPart(10)
// Sends context.id with the form so the update action can find the record being edited.
invokeTag('hiddenField','g',25,['name':("ecologicalContextId"),'value':(context.id)],-1)
printHtmlPart(11)
invokeTag('textField','g',30,['class':("input-xlarge"),'name':("name"),'placeholder':("Name"),'value':(context.name)],-1)
printHtmlPart(12)
invokeTag('textField','g',39,['class':("input-xlarge"),'name':("description"),'placeholder':("Description"),'value':(context.description)],-1)
printHtmlPart(13)
invokeTag('submitButton','g',42,['class':("btn btn-primary"),'name':("submit"),'value':("Update")],-1)
printHtmlPart(14)
})
invokeTag('form','g',46,['class':("form-horizontal"),'action':("updateEcologicalContext")],2)
printHtmlPart(15)
// Option values are unit ids and labels are unit names; noSelection adds a first option with an
// empty value.
invokeTag('select','g',54,['id':("samplingUnit"),'from':(samplingUnits),'optionKey':("id"),'optionValue':("name"),'noSelection':(['':'- Choose a sampling unit -']),'style':("margin-bottom: 0"),'name':("unit"),'class':("input-xlarge")],-1)

printHtmlPart(16)
codecOut.print(createLink(controller: 'admin', action: 'addContextSamplingUnitAjax', params: [ecologicalContextId: context.id]))
printHtmlPart(17)
codecOut.print(createLink(action: 'removeAllContextSamplingUnits', params: [ecologicalContextId: context.id]))
printHtmlPart(18)
codecOut.print(createLink(controller: 'admin', action: 'contextSamplingUnitsFragment', params: [ecologicalContextId: context.id]))
printHtmlPart(19)

})
invokeTag('captureBody','sitemesh',92,[:],1)
printHtmlPart(20)

}
protected void init() {
    this.jspTags = JSP_TAGS
}
public static final Map JSP_TAGS = new HashMap()

/**
 * Pages are served as UTF-8 HTML.
 */
public static final String CONTENT_TYPE = 'text/html;charset=UTF-8'

public static final long LAST_MODIFIED = 1422361637000L

public static final String DEFAULT_CODEC = null

}
