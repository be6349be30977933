/*
 * Renders the landing page for one extracted data package as HTML. Fixed markup chunks are printed
 * by index, with dynamic values from the page model placed between them: extraction, author,
 * filesize, filename and manifestText. The head picks a sitemesh layout based on login state. When
 * an extraction is present, the body shows the package details, a download link and a two-column
 * manifest table. Free-text values are HTML-encoded before they are written.
 */
import au.org.fenrenia.soils2sat.DateUtils

import org.apache.commons.io.FileUtils
import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_alaSoils2sat_extractlandingPage_gsp extends GroovyPage {
public static final Map JSP_TAGS = new HashMap()
public static final String CONTENT_TYPE = 'text/html;charset=UTF-8'
public static final long LAST_MODIFIED = 1422361637000L
public static final String DEFAULT_CODEC = null

public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/extract/landingPage.gsp" }
public Object run() {
Writer out = getOut()
Writer codecOut = getCodecOut()
registerSitemeshPreprocessMode()
printHtmlPart(0)
printHtmlPart(1)
createTagBody(1, {->
printHtmlPart(2)
createTagBody(2, {->
printHtmlPart(3)
// Logged-in visitors get the profilePage layout, and visitors who are not logged in get detail
// instead.
invokeTag('captureMeta','sitemesh',7,['gsp_sm_xmlClosingForEmptyTag':("/"),'name':("layout"),'content':("profilePage")],-1)
printHtmlPart(2)
})
invokeTag('ifLoggedIn','sec',7,[:],2)
printHtmlPart(2)
createTagBody(2, {->
printHtmlPart(3)
invokeTag('captureMeta','sitemesh',10,['gsp_sm_xmlClosingForEmptyTag':("/"),'name':("layout"),'content':("detail")],-1)
printHtmlPart(2)
})
invokeTag('ifNotLoggedIn','sec',11,[:],2)
printHtmlPart(2)
createTagBody(2, {->
createClosureForHtmlPart(4, 3)
invokeTag('captureTitle','sitemesh',12,[:],3)
})
invokeTag('wrapTitleTag','sitemesh',13,[:],2)
printHtmlPart(5)
})
invokeTag('captureHead','sitemesh',13,[:],1)
printHtmlPart(6)
createTagBody(1, {->
printHtmlPart(7)
createTagBody(2, {->
printHtmlPart(3)
createTagBody(3, {->
printHtmlPart(8)
codecOut.print(extraction.packageName?.encodeAsHTML())
})
invokeTag('captureContent','sitemesh',24,['tag':("pageTitle")],3)
printHtmlPart(2)
})
invokeTag('ifLoggedIn','sec',24,[:],2)
printHtmlPart(9)
// containerClass starts empty and is set to "container" only for visitors who are not logged in.
// It is then printed into the wrapping markup.
invokeTag('set','g',25,['var':("containerClass"),'value':("")],-1)
printHtmlPart(2)
createTagBody(2, {->
printHtmlPart(3)
invokeTag('set','g',26,['var':("containerClass"),'value':("container")],-1)
printHtmlPart(2)
})
invokeTag('ifNotLoggedIn','sec',26,[:],2)
printHtmlPart(10)
codecOut.print(containerClass)
printHtmlPart(11)
createTagBody(2, {->
printHtmlPart(12)
codecOut.print(extraction.packageName?.encodeAsHTML())
printHtmlPart(13)
})
invokeTag('ifNotLoggedIn','sec',43,[:],2)
printHtmlPart(14)
// With no extraction in the model, only a fixed markup chunk is printed, so the details, download
// link and manifest are all skipped.
if(true && (extraction)) {
printHtmlPart(15)
codecOut.print(extraction.packageName?.encodeAsHTML())
printHtmlPart(16)
// The display name falls back to the extraction's username when the author, the profile or the
// full name is missing.
codecOut.print((author?.userProfile?.fullName ?: extraction?.username)?.encodeAsHTML())
printHtmlPart(17)
invokeTag('formatDate','g',63,['date':(extraction.date),'format':(DateUtils.S2S_DATE_TIME_FORMAT)],-1)
printHtmlPart(18)
codecOut.print(extraction.doi?.encodeAsHTML())
printHtmlPart(19)
// A positive filesize shows the link, the filename and a readable size. For example, 1536000 bytes
// is shown as "1 MB", because byteCountToDisplaySize truncates to whole units.
if(true && (filesize > 0)) {
printHtmlPart(20)
codecOut.print(createLink(controller: 'extract', action: 'downloadPackage', params: [packageName: extraction.packageName]))
printHtmlPart(21)
codecOut.print(filename?.encodeAsHTML())
printHtmlPart(22)
codecOut.print(FileUtils.byteCountToDisplaySize(filesize))
printHtmlPart(23)
}
else {
printHtmlPart(24)
}
printHtmlPart(25)
codecOut.print(createLink(controller: 'extract', action: 'downloadPackage', params: [packageName: extraction.packageName]))
printHtmlPart(26)
invokeTag('set','g',94,['var':("lines"),'value':(manifestText?.split("\n"))],-1)
printHtmlPart(27)
for( line in (lines) ) {
printHtmlPart(28)
// Each manifest line is split on tabs, and only the first two columns are printed.
invokeTag('set','g',102,['var':("bits"),'value':(line.split("\t"))],-1)
printHtmlPart(29)
codecOut.print(bits[0]?.encodeAsHTML())
printHtmlPart(30)
codecOut.print(bits[1]?.encodeAsHTML())
printHtmlPart(31)
}
printHtmlPart(32)
}
else {
printHtmlPart(3)
}
printHtmlPart(33)
})
invokeTag('captureBody','sitemesh',115,[:],1)
printHtmlPart(34)
}

@Override
protected void init() {
// Attaches the class-wide JSP tag map to this page instance.
this.jspTags = JSP_TAGS
}
}
