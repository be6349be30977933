/*
 * Renders an HTML fragment of study location search results. It shows either an empty-results part
 * or a count followed by one entry per result. Each entry has its site name, zone, easting and
 * northing, a summary link, and two toggle blocks chosen by whether appState already holds the
 * plot. Fixed HTML parts are interleaved with HTML-encoded values.
 */
import org.codehaus.groovy.grails.web.pages.GroovyPage

public class gsp_alaSoils2sat_searchfindStudyLocationResultsFragment_gsp extends GroovyPage {
 public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/search/findStudyLocationResultsFragment.gsp" }

public Object run() {
	Writer out = getOut()
	Writer codecOut = getCodecOut()
	registerSitemeshPreprocessMode()
	printHtmlPart(0)
	// By Groovy truth, a null or empty results skips this part and also takes the empty branch
	// below.
	if(results) {
		printHtmlPart(1)
	}
	printHtmlPart(2)
	if(!results) {
		printHtmlPart(3)
	}
	else {
		printHtmlPart(4)
		codecOut.print(results.size())
		printHtmlPart(5)
		for( result in results ) {
			printHtmlPart(6)
			codecOut.print(result.siteName?.encodeAsHTML())
			printHtmlPart(7)
			codecOut.print(result.siteName?.encodeAsHTML())
			printHtmlPart(8)
			codecOut.print(result.zone?.encodeAsHTML())
			printHtmlPart(9)
			codecOut.print(result.easting?.encodeAsHTML())
			printHtmlPart(9)
			codecOut.print(result.northing?.encodeAsHTML())
			printHtmlPart(10)
			codecOut.print(createLink(controller: 'studyLocation', action: 'studyLocationSummary', params: [studyLocationName: result.siteName]))
			printHtmlPart(11)
			// selected is true only when appState lacks this site, so the two display values below
			// always show exactly one block.
			invokeTag('set','g',40,['var':("selected"),'value':(!(appState.containsPlot(result.siteName)))],-1)
			printHtmlPart(12)
			codecOut.print((selected?'block':'none'))
			printHtmlPart(13)
			codecOut.print(result.siteName?.encodeAsHTML())
			printHtmlPart(14)
			codecOut.print((selected?'none':'block'))
			printHtmlPart(15)
			codecOut.print(result.siteName?.encodeAsHTML())
			printHtmlPart(16)
		}
		printHtmlPart(17)
	}
	printHtmlPart(18)
}

@Override
protected void init() {
	this.jspTags = JSP_TAGS
}
public static final Map JSP_TAGS = new HashMap()
public static final String CONTENT_TYPE = 'text/html;charset=UTF-8'
public static final long LAST_MODIFIED = 1422361637000L

public static final String DEFAULT_CODEC = null
}
