/*
 * Part of the Grails stand-in: the session as a controller sees it, where session.x reads the
 * attribute x.
 */
package grails.host

import javax.servlet.http.HttpSession

class SessionAttributes {
    @Delegate final HttpSession session

    SessionAttributes(HttpSession session) {
        this.session = session
    }

    def propertyMissing(String name) {
        session.getAttribute(name)
    }
}
