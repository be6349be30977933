/*
 * Grails domain class that stores raw thumbnail bytes for one Attachment.
 */
package au.org.fenrenia.soils2sat

class Thumbnail {
    /**
     * belongsTo makes saves and deletes cascade from the owning Attachment.
     */
    static belongsTo = [ attachment : Attachment]

    static constraints = {
    }

    byte [] bytes
}
