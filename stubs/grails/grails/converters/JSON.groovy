/*
 * Stand-in for Grails's grails.converters.JSON (Grails is not served here): `x as JSON` wraps
 * x, and its text is x written as JSON.
 */
package grails.converters

import groovy.json.JsonOutput

class JSON {
    private final Object target

    JSON(Object target) {
        this.target = target
    }

    String toString() {
        JsonOutput.toJson(target)
    }
}
