package au.org.fenrenia.soils2sat

import java.text.SimpleDateFormat

/**
 * The site's own tags (namespace sts). Each takes the tag's attributes and body and returns the
 * markup to print; a body is a closure that returns what it writes.
 */
class StsTagLib {

    static namespace = 'sts'

    def navSeperator(Map attrs, Closure body, page) {
        '<span class="navSeperator">&raquo;</span>'
    }

    def breadcrumbItem(Map attrs, Closure body, page) {
        '<li' + (attrs.active ? ' class="active"' : '') + '><a href="' + attrs.href + '">' + attrs.title.encodeAsHTML() + '</a></li>'
    }

    def homeBreadCrumb(Map attrs, Closure body, page) {
        '<a href="/map">Home</a>'
    }

    def spinner(Map attrs, Closure body, page) {
        '<img class="spinner" src="/static/images/spinner.gif" alt="Loading"/>'
    }

    def loading(Map attrs, Closure body, page) {
        '<div class="loading">' + spinner(attrs, body, page) + ' ' + (attrs.message ?: 'Loading...').encodeAsHTML() + '</div>'
    }

    /** Rewrites a yyyy-MM-dd date string (time ignored) as dd/MM/yyyy; other values as they are. */
    def formatDateStr(Map attrs, Closure body, page) {
        String date = attrs.date
        if (!date) return ''
        try {
            new SimpleDateFormat('dd/MM/yyyy').format(new SimpleDateFormat('yyyy-MM-dd').parse(date))
        } catch (java.text.ParseException e) {
            date
        }
    }

    def studyLocationBreadCrumb(Map attrs, Closure body, page) {
        String name = attrs.studyLocationName?.encodeAsHTML()
        attrs.nolink ? name : '<a href="/studyLocation/studyLocationSummary?studyLocationName=' +
            URLEncoder.encode(String.valueOf(attrs.studyLocationName), 'UTF-8') + '">' + name + '</a>'
    }

    def studyLocationVisitBreadCrumb(Map attrs, Closure body, page) {
        '<a href="/studyLocation/studyLocationVisitSummary?studyLocationVisitId=' + attrs.studyLocationVisitId + '">Visit ' +
            String.valueOf(attrs.studyLocationVisitId).encodeAsHTML() + '</a>'
    }

    /** A column code such as soil_ph or soilPh as words: "Soil ph", "Soil Ph". */
    def formatSamplingUnitColumn(Map attrs, Closure body, page) {
        String code = attrs.code ?: ''
        code.replaceAll('_', ' ').replaceAll(/([a-z])([A-Z])/, '$1 $2').capitalize().encodeAsHTML()
    }

    def renderSamplingUnitValue(Map attrs, Closure body, page) {
        def value = attrs.value
        value instanceof Date ? new SimpleDateFormat('dd/MM/yyyy').format(value) : String.valueOf(value ?: '').encodeAsHTML()
    }

    def taxaHomePageLink(Map attrs, Closure body, page) {
        '<a href="/taxon/' + URLEncoder.encode(String.valueOf(attrs.name), 'UTF-8') + '">' + String.valueOf(attrs.name).encodeAsHTML() + '</a>'
    }

    /** Shows the body to administrators only: the model's isAdmin. */
    def ifAdmin(Map attrs, Closure body, page) {
        page.getProperty('isAdmin') ? body?.call() : ''
    }

    /** The layer's display name from its LayerStyle, else its name. */
    def layerDisplayName(Map attrs, Closure body, page) {
        def style = LayerStyle.findByLayerName(attrs.layerName)
        '<a class="' + (attrs['class'] ?: '') + '" href="' + (attrs.href ?: '#') + '" layerName="' + attrs.layerName + '">' +
            String.valueOf(style?.displayName ?: attrs.layerName).encodeAsHTML() + '</a>'
    }

    def renderFileLinks(Map attrs, Closure body, page) {
        '<ul class="fileLinks">' + (attrs.attachmentList ?: []).collect {
            '<li><a href="/attachment/download/' + it.id + '">' + String.valueOf(it.name).encodeAsHTML() + '</a></li>'
        }.join('') + '</ul>'
    }

    /** How the profile's owner is cited: "Surname, I." or the user name. */
    def citationName(Map attrs, Closure body, page) {
        def profile = attrs.profile
        (profile?.surname ? profile.surname + (profile.givenNames ? ', ' + profile.givenNames[0] + '.' : '') : profile?.user?.username ?: '').encodeAsHTML()
    }
}
