package au.org.fenrenia.soils2sat

/** What an attachment holds. */
enum AttachmentCategory {
    Photo, MetagenomicAnalysis, LinkFile
}
