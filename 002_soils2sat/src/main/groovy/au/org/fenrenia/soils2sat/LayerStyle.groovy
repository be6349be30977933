package au.org.fenrenia.soils2sat

/**
 * Grails domain class; its finders come from the in-memory GORM stand-in.
 */
class LayerStyle {
    String layerName
    String displayName
    String style
}
