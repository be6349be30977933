/*
 * Grails domain class for a file attached to a study location or visit; a Thumbnail belongs to it.
 */
package au.org.fenrenia.soils2sat

class Attachment {
    Long id
    String name
    AttachmentCategory category
    AttachmentOwnerType attachedTo
    Date dateUploaded
    Thumbnail thumbnail
    String studyLocationName
    String studyLocationVisitStartDate
    String comment
    String mimeType
    Long size
}
