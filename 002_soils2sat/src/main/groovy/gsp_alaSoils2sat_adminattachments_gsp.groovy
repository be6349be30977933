/*
 * Renders the admin page that lists uploaded attachments as a sortable, paginated table, decorated
 * by the adminLayout Sitemesh layout. The head section sets the layout and title. The body writes
 * the attachment delete, edit, image-preview and upload URLs, then one table row per element of
 * `attachments`, then pagination links. The model must supply `attachments` as a collection that
 * also exposes `totalCount`.
 */
import au.org.fenrenia.soils2sat.DateUtils
import org.codehaus.groovy.grails.web.pages.GroovyPage

public class gsp_alaSoils2sat_adminattachments_gsp extends GroovyPage {
public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/admin/attachments.gsp" }
public Object run() {
Writer out = getOut()
Writer codecOut = getCodecOut()
registerSitemeshPreprocessMode()
printHtmlPart(0)
printHtmlPart(1)
createTagBody(1, {->
printHtmlPart(2)
// The `layout` meta value is what Sitemesh uses to choose adminLayout as the decorator for this
// page.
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
// The delete, edit and preview URLs are written once, without an id, while each row below prints
// only `attachment.id`.
codecOut.print(createLink(controller: 'attachment', action: 'delete'))
printHtmlPart(7)
codecOut.print(createLink(controller: 'attachment', action: 'edit'))
printHtmlPart(8)
codecOut.print(createLink(controller: 'attachment', action: 'imagePreviewFragment'))
printHtmlPart(9)
createClosureForHtmlPart(10, 2)
invokeTag('captureContent','sitemesh',48,['tag':("pageTitle")],2)
printHtmlPart(11)
createTagBody(2, {->
printHtmlPart(12)
codecOut.print(createLink(controller: 'attachment', action: 'upload'))
printHtmlPart(13)
})
invokeTag('captureContent','sitemesh',52,['tag':("adminButtonBar")],2)
printHtmlPart(14)
// Each sortableColumn header links back to this page with the named property as the sort key.
invokeTag('sortableColumn','g',60,['title':("Date Uploaded"),'property':("dateUploaded")],-1)
printHtmlPart(15)
invokeTag('sortableColumn','g',64,['title':("OwnerId"),'property':("ownerId")],-1)
printHtmlPart(15)
invokeTag('sortableColumn','g',66,['title':("Category"),'property':("category")],-1)
printHtmlPart(15)
invokeTag('sortableColumn','g',67,['title':("Name"),'property':("name")],-1)
printHtmlPart(15)
invokeTag('sortableColumn','g',67,['title':("Mime type"),'property':("mimeType")],-1)
printHtmlPart(15)
invokeTag('sortableColumn','g',68,['title':("Size"),'property':("size")],-1)
printHtmlPart(16)
// Row fields pass through encodeAsHTML, except id and size, which are printed as they are.
for( attachment in (attachments) ) {
printHtmlPart(17)
codecOut.print(attachment.id)
printHtmlPart(18)
invokeTag('formatDate','g',75,['date':(attachment.dateUploaded),'format':(DateUtils.S2S_DATE_TIME_FORMAT)],-1)
printHtmlPart(19)
codecOut.print(attachment.studyLocationName?.encodeAsHTML())
// The visit start date and its leading markup are written only when that date is set, so rows
// without a visit show just the location name.
if(attachment.studyLocationVisitStartDate) {
printHtmlPart(20)
codecOut.print(attachment.studyLocationVisitStartDate?.encodeAsHTML())
}
printHtmlPart(21)
codecOut.print(attachment.category?.encodeAsHTML())
printHtmlPart(21)
codecOut.print(attachment.name?.encodeAsHTML())
printHtmlPart(21)
codecOut.print(attachment.mimeType?.encodeAsHTML())
printHtmlPart(21)
codecOut.print(attachment.size)
printHtmlPart(22)
codecOut.print(createLink(controller: 'attachment', action: 'download', id:attachment.id))
printHtmlPart(23)
// The extra markup is added only for image types: "image/png" gets it, while "application/pdf"
// does not.
if(attachment.mimeType.startsWith('image/')) {
printHtmlPart(24)
}
printHtmlPart(25)
}
printHtmlPart(26)
// With previous and next links omitted, only page-number links are shown, and their count comes
// from `totalCount`.
invokeTag('paginate','g',95,['total':(attachments.totalCount),'omitNext':("true"),'omitPrev':("true")],-1)
printHtmlPart(27)
})
invokeTag('captureBody','sitemesh',95,[:],1)
printHtmlPart(28)
}
public static final Map JSP_TAGS = new HashMap()
protected void init() {
this.jspTags = JSP_TAGS
}
public static final String CONTENT_TYPE = "text/html;charset=UTF-8"
public static final long LAST_MODIFIED = 1422361637000L
public static final String DEFAULT_CODEC = null
}
