/*
 * Part of the Grails stand-in: renders the .gsp views, templates and layouts under each part's
 * grails-app/views with Groovy's own template engine. The model is the binding, with two helpers:
 * createLink(controller:, action:) and resources('module'); a name the model lacks is null, which writes the tags of a module of
 * grails-app/conf/ApplicationResources and of the modules it depends on, dependencies first.
 */
package grails.host

import groovy.text.SimpleTemplateEngine
import groovy.text.Template

class Views {
    final List<File> roots
    private final SimpleTemplateEngine engine = new SimpleTemplateEngine()
    private final Map<File, Template> templates = [:]
    private Map modules

    Views(File appHome) {
        roots = ['001_com', '002_soils2sat'].collect { new File(appHome, it + '/grails-app/views') }
    }

    /** Renders views/<path>.gsp from the model. */
    String render(String path, Map model) {
        File file = roots.collect { new File(it, path + '.gsp') }.find { it.exists() }
        if (file == null) throw new FileNotFoundException('No view ' + path + '.gsp')
        Template template = templates[file]
        if (template == null) {
            template = engine.createTemplate(file.getText('UTF-8'))
            templates[file] = template
        }
        Map binding = new HashMap() {
            boolean containsKey(Object key) { true }
        }
        binding.putAll([createLink: { Map a -> '/' + a.controller + '/' + (a.action ?: 'index') },
                        resources: { String name -> resources(name) }] + model)
        template.make(binding).toString()
    }

    /** The link and script tags of the module and of what it depends on, each once. */
    String resources(String name) {
        if (modules == null) modules = readModules()
        List order = []
        Closure visit
        visit = { String m ->
            if (m in order) return
            modules[m].dependsOn.each { visit(it) }
            order << m
        }
        visit(name)
        order.collectMany { modules[it].resources }.collect { Map r ->
            r.url.endsWith('.css') ?
                '<link rel="stylesheet" href="/static/' + r.url + '"' + (r.attrs?.media ? ' media="' + r.attrs.media + '"' : '') + '/>' :
                '<script src="/static/' + r.url + '"></script>'
        }.join('\n')
    }

    private Map readModules() {
        Script script = Class.forName('ApplicationResources').newInstance()
        script.run()
        Map found = [:]
        Closure dsl = script.binding.modules.clone()
        dsl.resolveStrategy = Closure.DELEGATE_FIRST
        dsl.delegate = new ModuleReader(found: found)
        dsl()
        found
    }
}

/** Reads one module of the resources DSL: name { dependsOn 'm'; resource url: ... }. */
class ModuleReader {
    Map found
    private Map module

    def methodMissing(String moduleName, args) {
        module = [dependsOn: [], resources: []]
        Closure body = args[0].clone()
        body.resolveStrategy = Closure.DELEGATE_FIRST
        body.delegate = this
        body()
        found[moduleName] = module
    }

    void dependsOn(String m) { module.dependsOn << m }

    void resource(Map r) { module.resources << r }
}
