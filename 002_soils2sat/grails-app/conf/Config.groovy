// Settings the pages read through grailsApplication.config.
spatialPortalRoot = System.getProperty('spatial.portal.root', 'http://localhost:8080/spatial-portal')
grails.serverURL = System.getProperty('server.url', 'http://localhost:8080')
