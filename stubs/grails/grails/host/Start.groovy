/*
 * Part of the Grails stand-in (Grails is not served here): starts both parts of the web app on
 * one Jetty. Settings: -Dport (default 8080), -Ddbu.data (the data folder holding
 * users/<name>/systems.xml, default ./data), -Dapp.home (the project root, default .).
 */
package grails.host

import org.eclipse.jetty.server.Server
import org.eclipse.jetty.servlet.ServletContextHandler
import org.eclipse.jetty.servlet.ServletHolder

class Start {

    static Server start(int port, File appHome, File dataDir) {
        Server server = new Server(port)
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS)
        context.addServlet(new ServletHolder(new GrailsHost(appHome, dataDir)), "/*")
        server.setHandler(context)
        server.start()
        server
    }

    static void main(String[] args) {
        Server server = start(Integer.getInteger("port", 8080), new File(System.getProperty("app.home", ".")),
            new File(System.getProperty("dbu.data", "data")))
        println "Listening on http://localhost:" + server.getURI().getPort() + "/quickLaunch"
        server.join()
    }
}
