/*
 * Renders an HTML summary page for one study location by writing fixed HTML parts by index and
 * interleaving them with tag calls, generated links and values from the page model
 * (studyLocationName, studyLocationDetails, attachmentMap, isSelected). Head content is captured
 * through sitemesh tags so a layout named "detail" can wrap it, and body content is captured the
 * same way. Most links target actions that take the study location name, so each section refers to
 * the same location. Attachment lists keyed by AttachmentCategory decide which optional sections
 * appear, and the fixed order of part and tag calls keeps the markup nested correctly.
 */
import au.org.fenrenia.soils2sat.AttachmentCategory
import org.codehaus.groovy.grails.web.pages.GroovyPage

public class gsp_alaSoils2sat_studyLocationstudyLocationSummary_gsp extends GroovyPage {
	public static final Map JSP_TAGS = new HashMap()
	public static final String CONTENT_TYPE = 'text/html;charset=UTF-8'
	public static final long LAST_MODIFIED = 1422361637000L
    /**
     * Values printed through expressionOut are encoded with this codec, so a location name
     * containing "<" is escaped rather than emitted as markup.
     */
    public static final String DEFAULT_CODEC = 'HTML'

	public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/studyLocation/studyLocationSummary.gsp" }

	public run() {
		Writer out = getOut()
		// Model values go through expressionOut for encoding, while fixed HTML parts are printed
		// as they stand.
		Writer expressionOut = getCodecOut()
		registerSitemeshPreprocessMode()
		printHtmlPart(0)
		printHtmlPart(1)
		// The closure is registered as body 1 and runs only when captureHead is invoked with body
		// id 1 afterwards, so registration must come before that invokeTag.
		createTagBody(1, {->
			printHtmlPart(2)
			invokeTag('require','r',6,['module':("visualisationHandlers")],-1)
			printHtmlPart(2)
			// Selects the "detail" layout that wraps this page.
			invokeTag('captureMeta','sitemesh',8,['gsp_sm_xmlClosingForEmptyTag':("/"),'name':("layout"),'content':("detail")],-1)
			printHtmlPart(2)
			// Body 3 prints the title text for captureTitle, and wrapTitleTag then takes body 2,
			// which holds that capture, so the title nests inside the head capture.
			createTagBody(2, {->
				createTagBody(3, {->
					printHtmlPart(3)
					expressionOut.print(studyLocationName)
					return null
				})
				invokeTag('captureTitle','sitemesh',11,[:],3)
			})
			invokeTag('wrapTitleTag','sitemesh',11,[:],2)
			printHtmlPart(4)
		})
		invokeTag('captureHead','sitemesh',12,[:],1)
		printHtmlPart(5)
		createTagBody(1, {->
			printHtmlPart(6)
			invokeTag('spinner','sts',22,[:],-1)
			printHtmlPart(7)
			// Each fragment link carries studyLocationName so the action it points to loads data
			// for this location.
			expressionOut.print(createLink(controller:"studyLocation", action:"studyLocationVisitsFragment", params:[studyLocationName: studyLocationName]))
			printHtmlPart(8)
			invokeTag('spinner','sts',29,[:],-1)
			printHtmlPart(7)
			expressionOut.print(createLink(controller:"studyLocation", action:"studyLocationPhotoThumbnailsFragment", params:[studyLocationName: studyLocationName]))
			printHtmlPart(9)
			expressionOut.print(createLink(controller:"attachment", action:"imagePreviewFragment"))
			printHtmlPart(10)
			expressionOut.print(createLink(controller:"studyLocation", action:"studyLocationLayersFragment", params:[studyLocationName: studyLocationName]))
			printHtmlPart(11)
			expressionOut.print(createLink(controller:"visualisation", action:"studyLocationVisualisations", params:[studyLocationName: studyLocationName]))
			printHtmlPart(12)
			invokeTag('spinner','sts',71,[:],-1)
			printHtmlPart(13)
			expressionOut.print(createLink(controller:"studyLocation", action:"studyLocationVoucheredTaxaFragment", params:[studyLocationName: studyLocationName]))
			printHtmlPart(14)
			invokeTag('spinner','sts',79,[:],-1)
			printHtmlPart(13)
			expressionOut.print(createLink(controller:"studyLocation", action:"studyLocationOccurrenceTaxaFragment", params:[studyLocationName: studyLocationName]))
			printHtmlPart(15)
			expressionOut.print(createLink(controller: 'studyLocation', action: 'deselectStudyLocation', params: [studyLocationName: studyLocationName]))
			printHtmlPart(16)
			expressionOut.print(createLink(controller:"studyLocation", action:"studyLocationSummary", params:[studyLocationName: studyLocationName]))
			printHtmlPart(17)
			expressionOut.print(createLink(controller:"studyLocation", action:"nextSelectedStudyLocationSummary", params:[studyLocationName: studyLocationName]))
			printHtmlPart(18)
			expressionOut.print(createLink(controller:"studyLocation", action:"previousSelectedStudyLocationSummary", params:[studyLocationName: studyLocationName]))
			printHtmlPart(19)
			invokeTag('homeBreadCrumb','sts',113,[:],-1)
			printHtmlPart(20)
			invokeTag('navSeperator','sts',113,[:],-1)
			printHtmlPart(20)
			invokeTag('studyLocationBreadCrumb','sts',113,['studyLocationName':(studyLocationName),'nolink':(true)],-1)
			printHtmlPart(21)
			// The `true &&` prefix has no effect; a null or false isSelected skips the part.
			if(true && (isSelected)) {
				printHtmlPart(22)
			}
			printHtmlPart(23)
			// A missing key or an empty list is falsy in Groovy, so the part prints only when at
			// least one photo attachment exists.
			if(true && (attachmentMap[AttachmentCategory.Photo])) {
				printHtmlPart(24)
			}
			printHtmlPart(25)
			expressionOut.print(studyLocationDetails.longitude)
			printHtmlPart(26)
			expressionOut.print(studyLocationDetails.latitude)
			printHtmlPart(27)
			expressionOut.print(studyLocationDetails.easting)
			printHtmlPart(26)
			expressionOut.print(studyLocationDetails.northing)
			printHtmlPart(28)
			// The coercion drops a fractional form, so a zone stored as 55.0 prints as 55.
			expressionOut.print(studyLocationDetails.mgaZone as Integer)
			printHtmlPart(29)
			expressionOut.print(studyLocationDetails.bioregionName)
			printHtmlPart(30)
			expressionOut.print(studyLocationDetails.landformElement)
			printHtmlPart(31)
			expressionOut.print(studyLocationDetails.landformPattern)
			printHtmlPart(32)
			expressionOut.print(studyLocationDetails.numberOfDistinctPlantSpecies)
			printHtmlPart(33)
			expressionOut.print(studyLocationDetails.numberOfVisits)
			printHtmlPart(34)
			invokeTag('formatDateStr','sts',192,['date':(studyLocationDetails.firstVisitDate)],-1)
			printHtmlPart(35)
			invokeTag('formatDateStr','sts',196,['date':(studyLocationDetails.lastVisitDate)],-1)
			printHtmlPart(36)
			// These links name no controller, so createLink resolves them against the current
			// controller; the unit's id is passed as samplingUnitTypeId.
			for( unit in (studyLocationDetails.samplingUnits) ) {
				printHtmlPart(37)
				expressionOut.print(createLink(action: 'studyLocationSamplingUnitDetails', params : [studyLocationName : studyLocationName, samplingUnitTypeId : unit.id]))
				printHtmlPart(38)
				expressionOut.print(unit.description)
				printHtmlPart(39)
			}
			printHtmlPart(40)
			// g:set stores the list under pdfList so the following check and lookups can use it by
			// name.
			invokeTag('set','g',210,['var':("pdfList"),'value':(attachmentMap[AttachmentCategory.MetagenomicAnalysis])],-1)
			printHtmlPart(41)
			if(true && (pdfList)) {
				printHtmlPart(42)
				// Only the first attachment in the list is shown and linked.
				expressionOut.print(pdfList[0].id)
				printHtmlPart(43)
				expressionOut.print(createLink(controller: 'attachment', action: 'download', id: pdfList[0].id))
				printHtmlPart(44)
			}
			else {
				printHtmlPart(45)
			}
			printHtmlPart(46)
			// Unlike pdfList, the whole list is handed to renderFileLinks.
			invokeTag('set','g',223,['var':("linkFileList"),'value':(attachmentMap[AttachmentCategory.LinkFile])],-1)
			printHtmlPart(41)
			if(true && (linkFileList)) {
				printHtmlPart(47)
				invokeTag('renderFileLinks','sts',225,['attachmentList':(linkFileList)],-1)
				printHtmlPart(41)
			}
			else {
				printHtmlPart(48)
			}
			printHtmlPart(49)
			invokeTag('spinner','sts',230,[:],-1)
			printHtmlPart(50)
			invokeTag('loading','sts',236,['message':("Loading map layer data...")],-1)
			printHtmlPart(51)
			// Repeats the photo check so a second optional part appears under the same condition
			// as the first.
			if(true && (attachmentMap[AttachmentCategory.Photo])) {
				printHtmlPart(52)
			}
			printHtmlPart(53)
		})
		// Invokes body 1 registered just above, the page body capture.
		invokeTag('captureBody','sitemesh',249,[:],1)
		printHtmlPart(54)
	}
	protected void init() {
		// Hands the shared, empty tag map to the page instance.
		this.jspTags = JSP_TAGS
	}
}
