/*
 * Renders the admin page that lists data extractions as a table with sortable columns and
 * pagination, writing fixed HTML parts interleaved with tag calls from run. Sitemesh capture tags
 * collect the head, title and body, and a meta tag names adminLayout as the decorating layout.
 * Each item in the extractions model becomes one row, and the pager needs extractions to expose
 * totalCount.
 */
import au.org.fenrenia.soils2sat.DateUtils

import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_alaSoils2sat_admindataExtractions_gsp extends GroovyPage {
    public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/admin/dataExtractions.gsp" }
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
            codecOut.print(createLink(controller: 'admin', action: 'deleteDataExtraction'))
            printHtmlPart(7)
            createClosureForHtmlPart(8, 2)
            // Named content blocks are handed to the layout rather than written inline;
            // adminButtonBar receives only a bare HTML part.
            invokeTag('captureContent','sitemesh',32,['tag':("pageTitle")],2)
            printHtmlPart(9)
            createClosureForHtmlPart(2, 2)
            invokeTag('captureContent','sitemesh',33,['tag':("adminButtonBar")],2)
            printHtmlPart(10)
            // Each property value is the sort key that sortableColumn puts into its header link.
            invokeTag('sortableColumn','g',34,['title':("Date"),'property':("date")],-1)
            printHtmlPart(11)
            invokeTag('sortableColumn','g',34,['title':("Package Name"),'property':("packageName")],-1)
            printHtmlPart(11)
            invokeTag('sortableColumn','g',36,['title':("Username"),'property':("username")],-1)
            printHtmlPart(11)
            invokeTag('sortableColumn','g',42,['title':("Downloads"),'property':("downloadCount")],-1)
            printHtmlPart(12)
            // With an empty extractions collection no rows are written, but the headers and pager
            // still appear.
            for( extraction in (extractions) ) {
                printHtmlPart(13)
                codecOut.print(extraction.packageName)
                printHtmlPart(14)
                invokeTag('formatDate','g',51,['date':(extraction.date),'format':(DateUtils.S2S_DATE_TIME_FORMAT)],-1)
                printHtmlPart(15)
                codecOut.print(extraction.packageName)
                printHtmlPart(16)
                codecOut.print(extraction.username)
                printHtmlPart(16)
                codecOut.print(extraction.downloadCount)
                printHtmlPart(17)
                // Both row links pass packageName as a request parameter, so the extract actions
                // find the package by name alone.
                codecOut.print(createLink(controller: 'extract', action: 'landingPage', params:[packageName: extraction.packageName]))
                printHtmlPart(18)
                codecOut.print(createLink(controller: 'extract', action: 'downloadPackage', params:[packageName: extraction.packageName]))
                printHtmlPart(19)
            }
            printHtmlPart(20)
            // Only total is given, and omitNext and omitPrev drop the previous and next links,
            // leaving page-number links.
            invokeTag('paginate','g',68,['total':(extractions.totalCount),'omitNext':("true"),'omitPrev':("true")],-1)
            printHtmlPart(5)
        })
        invokeTag('captureBody','sitemesh',68,[:],1)
        printHtmlPart(21)
    }
    /**
     * Created empty and shared by every instance through init.
     */
    public static final Map JSP_TAGS = new HashMap()
    protected void init() {
        this.jspTags = JSP_TAGS
    }
    public static final String CONTENT_TYPE = 'text/html;charset=UTF-8'
    public static final long LAST_MODIFIED = 1422361637000L
    public static final String DEFAULT_CODEC = null
}
