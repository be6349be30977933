/*
 * Renders the attachment form as HTML by writing numbered static markup parts interleaved with
 * Grails tag calls, in one fixed order within run(). A name field appears only when the attachment
 * has an id; then come an owner-type radio group, study location and visit start date fields, a
 * category select, a comment area and two autocomplete links. Every read of the attachment uses
 * safe navigation, so a null attachment yields null values rather than errors.
 */
import au.org.fenrenia.soils2sat.AttachmentCategory
import au.org.fenrenia.soils2sat.AttachmentOwnerType

import java.io.Writer

import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_alaSoils2sat_attachment_form_gsp extends GroovyPage {
    public static final Map JSP_TAGS = new HashMap()
    public static final String CONTENT_TYPE = 'text/html;charset=UTF-8'
    public static final long LAST_MODIFIED = 1422361637000L
    public static final String DEFAULT_CODEC = null

    String getGroovyPageFileName() {
        return "/WEB-INF/grails-app/views/attachment/_form.gsp"
    }

    def run() {
        Writer out = getOut()
        Writer codecOut = getCodecOut()
        registerSitemeshPreprocessMode()
        printHtmlPart(0)
        printHtmlPart(1)
        // An id that is null or zero writes part 2 only; otherwise the name text field is written
        // between parts 3 and 4.
        if(!(attachment?.id)) {
            printHtmlPart(2)
        }
        else {
            printHtmlPart(3)
            invokeTag('textField','g',16,['class':("input-xxlarge"),'name':("name"),'value':(attachment?.name)],-1)
            printHtmlPart(4)
        }
        printHtmlPart(5)
        // This closure is registered as body 1, which the radioGroup call below uses (its last
        // argument is 1), printing each option's label and then its radio.
        createTagBody(1, {->
            printHtmlPart(6)
            codecOut.print(it.label)
            printHtmlPart(7)
            codecOut.print(it.radio)
            printHtmlPart(8)
        })
        // Labels are each constant's name(), so they pair one to one with the values.
        invokeTag('radioGroup','g',29,['values':(AttachmentOwnerType.values()),'labels':(AttachmentOwnerType.values()*.name()),'name':("attachedTo"),'value':(attachment?.attachedTo)],1)
        printHtmlPart(9)
        invokeTag('textField','g',39,['name':("studyLocationName"),'id':("studyLocationName"),'value':(attachment?.studyLocationName)],-1)
        printHtmlPart(10)
        invokeTag('textField','g',46,['name':("studyLocationVisitStartDate"),'id':("studyLocationVisitStartDate"),'value':(attachment?.studyLocationVisitStartDate)],-1)
        printHtmlPart(11)
        invokeTag('select','g',53,['name':("category"),'id':("category"),'from':(AttachmentCategory.values()),'value':(attachment?.category)],-1)
        printHtmlPart(12)
        invokeTag('textArea','g',59,['class':("input-xxlarge"),'name':("comment"),'id':("comment"),'value':(attachment?.comment),'rows':("4"),'cols':("80")],-1)
        printHtmlPart(13)
        // The links are printed through codecOut, so they pass through the page's output codec.
        codecOut.print(createLink(controller: 'studyLocation', action: 'ajaxStudyLocationAutocomplete'))
        printHtmlPart(14)
        codecOut.print(createLink(controller: 'studyLocation', action: 'ajaxVisitStartDateAutocomplete'))
        printHtmlPart(15)
        // The owner type is printed only when set; if it is null, parts 16 and 17 are skipped.
        if(attachment?.attachedTo) {
            printHtmlPart(16)
            codecOut.print(attachment?.attachedTo?.toString())
            printHtmlPart(17)
        }
        printHtmlPart(18)
    }

    @Override
    protected void init() {
        // Gives the page its shared static tag map.
        this.jspTags = JSP_TAGS
    }
}
