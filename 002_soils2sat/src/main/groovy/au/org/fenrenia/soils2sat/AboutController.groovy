/*
 * Declares a controller class with a single, empty index action.
 */
package au.org.fenrenia.soils2sat

class AboutController {

    def index() {}

}
