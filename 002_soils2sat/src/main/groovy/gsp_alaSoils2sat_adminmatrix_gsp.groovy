/*
 * Renders the admin matrix page inside the adminLayout Sitemesh layout. Questions form the header
 * row, each with an edit link, and each ecological context gets a row holding one Y/N/blank
 * selector per question. Cell values are looked up in valueMap under a "contextId_questionId" key.
 * A cell's CSS class shows whether its stored value is required. The page ends with action URLs
 * for clearing, setting, exporting and importing the matrix, and for question and single-value
 * edits.
 */
import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_alaSoils2sat_adminmatrix_gsp extends GroovyPage {
public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/admin/matrix.gsp" }
public Object run() {
Writer out = getOut()
Writer codecOut = getCodecOut()
registerSitemeshPreprocessMode()
printHtmlPart(0)
printHtmlPart(1)
createTagBody(1, {->
printHtmlPart(2)
invokeTag('captureMeta','sitemesh',6,['gsp_sm_xmlClosingForEmptyTag':("/"),'name':("layout"),'content':("adminLayout")],-1)
printHtmlPart(2)
createTagBody(2, {->
createClosureForHtmlPart(3, 3)
invokeTag('captureTitle','sitemesh',8,[:],3)
})
invokeTag('wrapTitleTag','sitemesh',10,[:],2)
printHtmlPart(4)
})
invokeTag('captureHead','sitemesh',10,[:],1)
printHtmlPart(5)
createTagBody(1, {->
printHtmlPart(6)
createClosureForHtmlPart(7, 2)
invokeTag('captureContent','sitemesh',24,['tag':("pageTitle")],2)
printHtmlPart(8)
createClosureForHtmlPart(9, 2)
invokeTag('captureContent','sitemesh',52,['tag':("adminButtonBar")],2)
printHtmlPart(10)
// The same questions list is walked again for each context row, so the cells line up with the
// header columns.
for( question in (questions) ) {
printHtmlPart(11)
codecOut.print(question.id)
printHtmlPart(12)
codecOut.print(createLink(action: 'editQuestion', params: [questionId: question.id]))
printHtmlPart(13)
codecOut.print(question.text)
printHtmlPart(14)
}
printHtmlPart(15)
for( context in (contexts) ) {
printHtmlPart(16)
codecOut.print(createLink(action: 'editEcologicalContext', params:[ecologicalContextId: context.id]))
printHtmlPart(13)
codecOut.print(context.name)
printHtmlPart(17)
for( question in (questions) ) {
printHtmlPart(18)
// For context 3 and question 7 the key is "3_7". A missing key leaves matrixValue null.
invokeTag('set','g',65,['var':("matrixValue"),'value':(valueMap["${context.id}_${question.id}"])],-1)
printHtmlPart(18)
// A null matrixValue gives '', a true required flag gives 'Y', and a false one gives 'N'.
invokeTag('set','g',69,['var':("required"),'value':(matrixValue ? (matrixValue.required? 'Y':'N') : '')],-1)
printHtmlPart(18)
// The class is reset for every cell, so a value set for the previous cell does not carry over.
invokeTag('set','g',71,['var':("theClass"),'value':("")],-1)
printHtmlPart(18)
// An empty string is false in Groovy, so blank cells keep the empty class.
if(true && (required)) {
printHtmlPart(19)
invokeTag('set','g',73,['var':("theClass"),'value':(required== 'Y' ? 'value-required' : 'value-not-required')],-1)
printHtmlPart(18)
}
printHtmlPart(20)
codecOut.print(theClass)
printHtmlPart(21)
codecOut.print( question.id )
printHtmlPart(22)
codecOut.print( context.id )
printHtmlPart(23)
// The field name carries both ids, and the current value is preselected.
invokeTag('select','g',77,['style':("width: 70px"),'class':("input-small cmbValue"),'name':("value_${context.id}_${question.id}"),'from':(['', 'Y', 'N']),'value':(required)],-1)
printHtmlPart(24)
}
printHtmlPart(25)
}
printHtmlPart(26)
codecOut.print(createLink(action:'clearMatrixValues'))
printHtmlPart(27)
codecOut.print(createLink(action:'setAllMatrixValues'))
printHtmlPart(28)
codecOut.print(createLink(action:'exportMatrix'))
printHtmlPart(29)
codecOut.print(createLink(action: 'selectImportFile', params:[importType: 'matrix']))
printHtmlPart(30)
codecOut.print(createLink(controller:'admin', action: 'newQuestion'))
printHtmlPart(31)
codecOut.print(createLink(controller:'admin', action: 'deleteQuestion'))
printHtmlPart(32)
codecOut.print(createLink(controller:'admin', action: 'editQuestion'))
printHtmlPart(33)
codecOut.print(createLink(controller:'admin', action: 'setMatrixValue'))
printHtmlPart(34)
})
invokeTag('captureBody','sitemesh',152,[:],1)
printHtmlPart(35)
}
public static final Map JSP_TAGS = new HashMap()
protected void init() {
// Every instance shares the single static tag map.
this.jspTags = JSP_TAGS
}
public static final String CONTENT_TYPE = "text/html;charset=UTF-8"
public static final long LAST_MODIFIED = 1422361637000L
public static final String DEFAULT_CODEC = null
}
