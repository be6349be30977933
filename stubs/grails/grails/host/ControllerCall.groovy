/*
 * Part of the Grails stand-in: what one action sees of its request (params, session, request,
 * response, log, servletContext, grailsApplication) and what it can do with it (render, redirect,
 * forward).
 */
package grails.host

import javax.servlet.http.HttpServletRequest
import javax.servlet.http.HttpServletResponse

import org.apache.log4j.Logger

class ControllerCall {
    final GrailsHost host
    final HttpServletRequest request
    final HttpServletResponse response
    final Map params
    final String controllerName
    final String actionName
    final SessionAttributes session
    boolean rendered

    ControllerCall(GrailsHost host, HttpServletRequest request, HttpServletResponse response, Map params,
                   String controllerName, String actionName) {
        this.host = host
        this.request = request
        this.response = response
        this.params = params
        this.controllerName = controllerName
        this.actionName = actionName
        this.session = new SessionAttributes(request.getSession(true))
    }

    Logger getLog() { Logger.getLogger(GrailsHost.CONTROLLERS[controllerName] ?: controllerName) }
    Object getServletContext() { host.servletContextStandIn }
    Map getGrailsApplication() { host.grailsApplication }

    void render(Object text) {
        rendered = true
        if (response.contentType == null) response.contentType = 'text/html;charset=UTF-8'
        response.writer.write(String.valueOf(text))
    }

    void render(Map args) {
        if (args.status != null) response.status = args.status as int
        if (args.text != null) {
            render(args.text)
        } else if (args.template || args.view) {
            // A template is always looked up under the controller's own folder, even with a
            // leading slash, unlike Grails, where a leading slash starts from the views root.
            String path = args.template ? controllerName + '/_' + args.template :
                (args.view.startsWith('/') ? args.view.substring(1) : controllerName + '/' + args.view)
            String content = host.views.render(path, args.model ?: [:])
            render(args.layout ? host.views.render('layouts/' + args.layout, (args.model ?: [:]) + [body: content]) : content)
        } else {
            rendered = true
        }
    }

    void redirect(Map args) {
        rendered = true
        String url = args.uri ?: '/' + (args.controller ?: controllerName) + '/' + (args.action ?: 'index') +
            (args.params ? '?' + args.params.collect { k, v -> k + '=' + URLEncoder.encode(String.valueOf(v), 'UTF-8') }.join('&') : '')
        response.sendRedirect(url)
    }

    void forward(Map args) {
        rendered = true
        if (args.params) params.putAll(args.params)
        host.dispatch(request, response, params, args.controller ?: controllerName, args.action ?: 'index')
    }
}
