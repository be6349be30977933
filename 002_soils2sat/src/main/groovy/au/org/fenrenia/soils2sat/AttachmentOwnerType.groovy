package au.org.fenrenia.soils2sat

/** What an attachment is attached to. */
enum AttachmentOwnerType {
    StudyLocation, StudyLocationVisit
}
