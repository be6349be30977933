/*
 * Groovy bean whose six properties, length included, are all held as Strings.
 */
package com.renmelor.dbu.tabs

import groovy.util.logging.Commons

@Commons
class FieldsView {

    String name
    String keyField
    String text
    String type
    String length
    String location
    static constraints = {
    }
}
