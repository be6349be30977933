/*
 * Stand-in for the Grails host (Grails is not served here). It does the host's part that the
 * controllers rely on: /<controller>/<action> calls that action of <Name>Controller (no action
 * means index) with params, session, request, response, log, servletContext, grailsApplication,
 * render, redirect and forward; services named by a `def xxxService` property are made once and
 * injected by that name; the before closures of LoginFilters run ahead of the controllers they
 * name; encodeAsHTML works on any value.
 */
package grails.host

import com.renmelor.filters.LoginFilters

import javax.servlet.http.HttpServlet
import javax.servlet.http.HttpServletRequest
import javax.servlet.http.HttpServletResponse

import org.apache.commons.lang.StringEscapeUtils
import org.apache.log4j.Logger
import org.springframework.web.context.request.RequestContextHolder
import org.springframework.web.context.request.ServletRequestAttributes

class GrailsHost extends HttpServlet {

    static {
        ExpandoMetaClass.enableGlobally()
        Object.metaClass.encodeAsHTML = { -> StringEscapeUtils.escapeHtml(String.valueOf(delegate)) }
    }

    static final Map CONTROLLERS = [
        quickLaunch: 'com.renmelor.controllers.QuickLaunchController',
        dbu: 'com.renmelor.controllers.DbuController',
        ajaxRequest: 'com.renmelor.controllers.AjaxRequestController',
        editObjectView: 'com.renmelor.controllers.EditObjectViewController',
        about: 'au.org.fenrenia.soils2sat.AboutController']

    final Views views
    final Map grailsApplication
    final Object servletContextStandIn
    private final Map services = [:]
    private final List filters = []

    GrailsHost(File appHome, File dataDir) {
        views = new Views(appHome)
        grailsApplication = application(appHome)
        File root = new File(dataDir, 'webapp/root')
        root.mkdirs()
        servletContextStandIn = [getRealPath: { String path -> new File(root, path).absolutePath }]
        readFilters(new LoginFilters().filters)
    }

    /** metadata from 001's application.properties, config from 002's grails-app/conf/Config.groovy. */
    static Map application(File appHome) {
        Properties metadata = new Properties()
        new File(appHome, '001_com/application.properties').withInputStream { metadata.load(it) }
        [metadata: metadata, config: new ConfigSlurper().parse(new File(appHome, '002_soils2sat/grails-app/conf/Config.groovy').toURI().toURL())]
    }

    /** Reads the filters DSL: name(controller:, action:) { before = { ... } }. */
    private void readFilters(Closure dsl) {
        def reader = new FilterReader(filters: filters)
        dsl = dsl.clone()
        dsl.resolveStrategy = Closure.DELEGATE_FIRST
        dsl.delegate = reader
        dsl()
    }

    /** Makes the service once, then injects what it names. */
    synchronized Object service(String name) {
        if (!services.containsKey(name)) {
            def instance = Class.forName('com.renmelor.services.' + name.capitalize()).newInstance()
            services[name] = instance
            inject(instance)
        }
        services[name]
    }

    Object inject(Object target) {
        target.metaClass.properties*.name.each { String p ->
            if (p.endsWith('Service') && p != 'Service') {
                target[p] = service(p)
            }
        }
        if (target.hasProperty('servletContext')) target.servletContext = servletContextStandIn
        if (target.hasProperty('grailsApplication')) target.grailsApplication = grailsApplication
        target
    }

    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response) {
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request, response))
        try {
            List parts = (request.requestURI - request.contextPath).tokenize('/')
            // Only the first value of a repeated parameter is kept, unlike Grails, where params
            // gives all of them.
            Map params = request.parameterMap.collectEntries { k, v -> [k, v[0]] }
            dispatch(request, response, params, parts ? parts[0] : 'quickLaunch', parts.size() > 1 ? parts[1] : 'index')
        } catch (Throwable e) {
            Logger.getLogger(GrailsHost).error('Request failed: ' + request.requestURI, e)
            if (!response.committed) {
                response.status = 500
                response.writer.write(String.valueOf(e))
            }
        } finally {
            RequestContextHolder.resetRequestAttributes()
        }
    }

    void dispatch(HttpServletRequest request, HttpServletResponse response, Map params, String controllerName, String actionName) {
        ControllerCall call = new ControllerCall(this, request, response, params, controllerName, actionName)
        for (Map filter : filters) {
            // A filter matches only its exact controller name, so a controller of '*' matches none
            // here, unlike Grails filters.
            if (filter.scope.controller == controllerName && filter.scope.action in ['*', actionName]) {
                Closure before = filter.before.clone()
                before.resolveStrategy = Closure.DELEGATE_FIRST
                before.delegate = call
                if (before() == false) return
            }
        }
        String className = CONTROLLERS[controllerName]
        if (className == null) {
            response.sendError(404)
            return
        }
        def controller = inject(Class.forName(className).newInstance())
        ExpandoMetaClass emc = new ExpandoMetaClass(controller.getClass(), false, true)
        emc.propertyMissing = { String name -> call."$name" }
        emc.methodMissing = { String name, args -> call.invokeMethod(name, args) }
        emc.initialize()
        controller.metaClass = emc
        // The action is called with no arguments, so unlike Grails no request parameters are bound
        // to the action's parameters.
        controller."$actionName"()
        if (!call.rendered) {
            // This view goes through Views with no layout, unlike Grails, where a layout named in
            // the view's meta tag would wrap it.
            call.render(view: actionName)
        }
    }
}

/** Reads one filter of the DSL: name(scope) { before = { ... } }. */
class FilterReader {
    List filters

    def methodMissing(String name, args) {
        def holder = new Expando()
        Closure body = args[1].clone()
        body.resolveStrategy = Closure.DELEGATE_FIRST
        body.delegate = holder
        body()
        // Only the before closure is kept; after and afterView closures, which Grails filters also
        // run, are dropped.
        filters << [scope: args[0], before: holder.before]
    }
}
