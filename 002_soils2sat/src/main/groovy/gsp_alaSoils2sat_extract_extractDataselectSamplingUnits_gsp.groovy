/**
 * Renders the step of the data-extract form where the user picks which sampling units to include:
 * all of them, a hand-picked subset, or the "matrix" option. The head is captured for sitemesh
 * with the "detail" layout and a title. The body holds breadcrumbs and a form. The page reads
 * three model values: samplingUnits (the current choice), availableSamplingUnits (the units to
 * list) and selectedSamplingUnits (ids already ticked). Static HTML comes from numbered parts
 * printed between the tag calls, so the call order fixes the markup order.
 */
import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_alaSoils2sat_extract_extractDataselectSamplingUnits_gsp extends GroovyPage {
    public static final Map JSP_TAGS = new HashMap()
    public static final String CONTENT_TYPE = 'text/html;charset=UTF-8'
    public static final long LAST_MODIFIED = 1422361637000L
    public static final String DEFAULT_CODEC = null

    public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/extract/extractData/selectSamplingUnits.gsp" }
    public Object run() {
        Writer out = getOut()
        Writer codecOut = getCodecOut()
        registerSitemeshPreprocessMode()
        printHtmlPart(0)
        printHtmlPart(1)
        createTagBody(1, {->
            printHtmlPart(2)
            invokeTag('captureMeta','sitemesh',6,['gsp_sm_xmlClosingForEmptyTag':("/"),'name':("layout"),'content':("detail")],-1)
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
            // An extra HTML part is printed only when the current choice is "selected".
            if(true && (samplingUnits == 'selected')) {
                printHtmlPart(7)
            }
            printHtmlPart(8)
            invokeTag('homeBreadCrumb','sts',36,[:],-1)
            printHtmlPart(9)
            invokeTag('navSeperator','sts',37,[:],-1)
            printHtmlPart(10)
            createTagBody(2, {->
                printHtmlPart(11)
                // Through Groovy truth, a null or empty samplingUnits also checks "all", which
                // makes it the default; for example, a null value checks this radio and leaves the
                // other two unchecked.
                invokeTag('radio','g',61,['id':("allSamplingUnits"),'style':("display: inline-block; vertical-align: middle; margin-top: 0px"),'name':("samplingUnits"),'value':("all"),'checked':(!samplingUnits || samplingUnits == "all")],-1)
                printHtmlPart(12)
                invokeTag('radio','g',72,['id':("selectedSamplingUnits"),'style':("display: inline-block; vertical-align: middle; margin-top: 0px"),'name':("samplingUnits"),'value':("selected"),'checked':(samplingUnits == "selected")],-1)
                printHtmlPart(13)
                // Every checkbox shares the name samplingUnitId, so a submit sends the ticked unit
                // ids as a list.
                for( unit in (availableSamplingUnits) ) {
                    printHtmlPart(14)
                    // The null-safe call yields null when nothing was selected before, so each box
                    // then renders unchecked.
                    invokeTag('set','g',81,['var':("isChecked"),'value':(selectedSamplingUnits?.contains(unit.id))],-1)
                    printHtmlPart(15)
                    invokeTag('checkBox','g',84,['style':("display: inline-block; vertical-align: middle; margin-top:0"),'name':("samplingUnitId"),'checked':(isChecked),'value':(unit.id)],-1)
                    printHtmlPart(16)
                    // The description is written through the codec writer rather than the raw out
                    // writer.
                    codecOut.print(unit.description)
                    printHtmlPart(17)
                }
                printHtmlPart(18)
                invokeTag('radio','g',90,['id':("themeQuestion"),'style':("display: inline-block; vertical-align: middle; margin-top: 0px"),'name':("samplingUnits"),'value':("matrix"),'checked':(samplingUnits == "matrix")],-1)
                printHtmlPart(19)
                createClosureForHtmlPart(20, 3)
                // The cancel and back links send flow events instead of URLs.
                invokeTag('link','g',98,['class':("btn btn-small"),'event':("cancel")],3)
                printHtmlPart(21)
                createClosureForHtmlPart(22, 3)
                invokeTag('link','g',98,['class':("btn btn-small"),'event':("back")],3)
                printHtmlPart(21)
                invokeTag('submitButton','g',100,['name':("continue"),'class':("btn btn-small btn-primary"),'value':("Next")],-1)
                printHtmlPart(23)
            })
            invokeTag('form','g',101,[:],2)
            printHtmlPart(24)
        })
        invokeTag('captureBody','sitemesh',101,[:],1)
        printHtmlPart(25)
    }

    @Override
    protected void init() {
        // Registers the JSP tag map, which is empty here.
        jspTags = JSP_TAGS
    }
}
