/*
 * Renders the admin page for editing one ecological context. The head picks the adminLayout layout
 * and sets a title. The body fills the page title and button bar, shows an update form posting to
 * updateEcologicalContext, a sampling-unit select, and links for adding, removing and listing the
 * context's sampling units. Static HTML parts are printed by index between tag calls, and each
 * registered body closure pairs with the invokeTag that passes the same body index. The model must
 * supply context and samplingUnits.
 */
import org.codehaus.groovy.grails.web.util.GrailsPrintWriter

class gsp_alaSoils2sat_admineditEcologicalContext_gsp extends org.codehaus.groovy.grails.web.pages.GroovyPage { //创建一个GroovyPage类
public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/admin/editEcologicalContext.gsp" } //获取页面文件名
public Object run() { //重写run方法
Writer out = getOut() //获取输出流
Writer codecOut = getCodecOut() //获取编码输出流
registerSitemeshPreprocessMode() //注册网页预处理模式
printHtmlPart(0) //输出页面
printHtmlPart(1) //输出页面
 //调用标签captureHead,配置相关信息

createTagBody(1, {->
printHtmlPart(2) //输出页面
// Sets the layout meta to adminLayout so sitemesh decorates the page with the admin layout; -1
// means the tag has no body.
invokeTag('captureMeta','sitemesh',6,['gsp_sm_xmlClosingForEmptyTag':("/"),'name':("layout"),'content':("adminLayout")],-1) //添加sitemesh标签
printHtmlPart(2) //输出页面
 //调用标签wrapTitleTag,配置相关信息

createTagBody(2, {->
createClosureForHtmlPart(3, 3) //创建HTML片段标签体
invokeTag('captureTitle','sitemesh',9,[:],3) //添加sitemesh标签
}) //创建标签体
invokeTag('wrapTitleTag','sitemesh',10,[:],2) //添加sitemesh标签
printHtmlPart(4) //输出页面
}) //创建标签体
invokeTag('captureHead','sitemesh',10,[:],1) //添加sitemesh标签
printHtmlPart(5) //输出页面
 //调用标签captureBody,配置相关信息

createTagBody(1, {->

printHtmlPart(2) //输出页面
 //调用标签pageTitle,配置相关信息

createClosureForHtmlPart(6, 2) //创建HTML片段标签体
invokeTag('captureContent','sitemesh',12,['tag':("pageTitle")],2) //添加sitemesh标签
printHtmlPart(2) //输出页面
 //调用标签adminButtonBar,配置相关信息

createClosureForHtmlPart(2, 2) //创建HTML片段标签体
invokeTag('captureContent','sitemesh',16,['tag':("adminButtonBar")],2) //添加sitemesh标签
printHtmlPart(7) //输出页面
 //调用标签adminButtonBar,配置相关信息

createTagBody(2, {->

printHtmlPart(8) //输出页面
((GrailsPrintWriter) codecOut).print(createLink(controller: 'admin', action: 'ecologicalContexts')) //打印输出表达式
printHtmlPart(9) //输出页面
})
invokeTag('captureContent','sitemesh',21,['tag':("adminButtonBar")],2) //添加sitemesh标签
printHtmlPart(2) //输出页面
 //调用标签form,配置相关信息

createTagBody(2, {->

printHtmlPart(10) //输出页面
// Sends context.id with the form so the update action can find the record being edited.
invokeTag('hiddenField','g',25,['name':("ecologicalContextId"),'value':(context.id)],-1) //调用标签隐藏域
printHtmlPart(11) //输出页面
invokeTag('textField','g',30,['class':("input-xlarge"),'name':("name"),'placeholder':("Name"),'value':(context.name)],-1) //调用标签文本域
printHtmlPart(12) //输出页面
invokeTag('textField','g',39,['class':("input-xlarge"),'name':("description"),'placeholder':("Description"),'value':(context.description)],-1) //调用标签文本域
printHtmlPart(13) //输出页面
invokeTag('submitButton','g',42,['class':("btn btn-primary"),'name':("submit"),'value':("Update")],-1) //调用标签提交按钮
printHtmlPart(14) //输出页面
})
invokeTag('form','g',46,['class':("form-horizontal"),'action':("updateEcologicalContext")],2) //调用标签form,配置相关信息
printHtmlPart(15) //输出页面
// Option values are unit ids and labels are unit names; noSelection adds a first option with an
// empty value.
invokeTag('select','g',54,['id':("samplingUnit"),'from':(samplingUnits),'optionKey':("id"),'optionValue':("name"),'noSelection':(['':'- Choose a sampling unit -']),'style':("margin-bottom: 0"),'name':("unit"),'class':("input-xlarge")],-1) //调用标签select,配置相关信息

printHtmlPart(16) //输出页面
((GrailsPrintWriter) codecOut).print(createLink(controller: 'admin', action: 'addContextSamplingUnitAjax', params: [ecologicalContextId: context.id])) //打印输出表达式
printHtmlPart(17) //输出页面
((GrailsPrintWriter) codecOut).print(createLink(action: 'removeAllContextSamplingUnits', params: [ecologicalContextId: context.id])) //打印输出表达式
printHtmlPart(18) //输出页面
((GrailsPrintWriter) codecOut).print(createLink(controller: 'admin', action: 'contextSamplingUnitsFragment', params: [ecologicalContextId: context.id])) //打印输出表达式
printHtmlPart(19) //输出页面

})
invokeTag('captureBody','sitemesh',92,[:],1) //添加sitemesh标签
printHtmlPart(20) //输出页面

  //结束方法run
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

} //结束类gsp_alaSoils2sat_admineditEcologicalContext_gsp
