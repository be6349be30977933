/*
 * Renders an HTML fragment for one study location with two taxon lists: the names in
 * ausplotsNames, then the names in alaNames under a header built from radius, the location's name,
 * longitude, latitude and rank. Fixed markup is written by index through printHtmlPart, between
 * values printed through codecOut. Both loops emit the same row markup (parts 2 to 5), and a row
 * is marked "warning" when its taxon matches an entry in weeds.
 */
import org.codehaus.groovy.grails.web.pages.GroovyPage

public class gsp_alaSoils2sat_studyLocationstudyLocationVoucheredTaxaFragment_gsp extends GroovyPage {
    public static final Map JSP_TAGS = new HashMap()
    public static final String CONTENT_TYPE='text/html;charset=UTF-8'
    public static final long LAST_MODIFIED=1422361637000L
    public static final String DEFAULT_CODEC=null
    @Override
    public String getGroovyPageFileName() {
        return "/WEB-INF/grails-app/views/studyLocation/studyLocationVoucheredTaxaFragment.gsp"
    }
    public Object run() {
        Writer out = getOut()
        Writer codecOut = getCodecOut()
        registerSitemeshPreprocessMode()
        printHtmlPart(0)
        codecOut.print(studyLocationDetails.studyLocationName)
        printHtmlPart(1)
        for(taxon in ausplotsNames){
            printHtmlPart(2)
            // flag the taxon when it appears in the weeds list, ignoring case
            invokeTag('set','g',11,['var':("isWeed"),'value':(weeds.find { it.toLowerCase().equalsIgnoreCase(taxon.toLowerCase()) })],-1)
            printHtmlPart(3)
            // Example: taxon "Lantana Camara" with weeds holding "lantana camara" gives "warning";
            // no match gives an empty string.
            codecOut.print((isWeed != null)?"warning":"")
            printHtmlPart(4)
            invokeTag('taxaHomePageLink','sts',13,['name':(taxon)],-1)
            printHtmlPart(5)
        }
        printHtmlPart(6)
        // Header values for the second list go through codecOut, like every other dynamic value on
        // the page.
        codecOut.print(radius)
        printHtmlPart(7)
        codecOut.print(studyLocationDetails?.studyLocationName)
        printHtmlPart(8)
        codecOut.print(studyLocationDetails.longitude)
        printHtmlPart(9)
        codecOut.print(studyLocationDetails.latitude)
        printHtmlPart(10)
        codecOut.print(rank)
        printHtmlPart(11)
        for(taxon in alaNames){
            printHtmlPart(2)
            // Same weed test as the first loop, so rows in both lists are flagged by one rule.
            invokeTag('set','g',27,['var':("isWeed"),'value':(weeds.find { it.toLowerCase().equalsIgnoreCase(taxon.toLowerCase()) })],-1)
            printHtmlPart(3)
            codecOut.print((isWeed != null)?"warning":"")
            printHtmlPart(4)
            invokeTag('taxaHomePageLink','sts',32,['name':(taxon)],-1)
            printHtmlPart(5)
        }
        printHtmlPart(12)
    }
    @Override
    protected void init() {
		// Every instance shares the one static JSP_TAGS map as its jspTags.
		this.jspTags = JSP_TAGS
	}

}
