/*
 * Stand-in for Grails's GroovyPage, the base of the compiled pages (Grails is not served here).
 * A page is a script over its model: printHtmlPart(i) prints part i of the page's parts resource
 * (/pages/<class name>.html, parts split by lines holding only @@, the line break before such a
 * line belonging to neither part), invokeTag hands the tag to
 * grails.host.Tags, createTagBody keeps the numbered bodies the tags write.
 */
package org.codehaus.groovy.grails.web.pages

import grails.host.Tags
import org.codehaus.groovy.grails.web.util.GrailsPrintWriter

abstract class GroovyPage extends Script {
    protected Map jspTags
    GrailsPrintWriter out
    Tags tags
    private final Map<Integer, Closure> bodies = [:]
    private List<String> parts

    abstract String getGroovyPageFileName()

    protected void init() {}

    /** Model variables the page reads but the model lacks are null, as in a GSP. */
    Object getProperty(String name) {
        if (name in ['out', 'tags', 'binding', 'metaClass', 'class', 'flash', 'grailsApplication']) return super.getProperty(name)
        binding.hasVariable(name) ? binding.getVariable(name) : null
    }

    Writer getOut() { out }
    Writer getCodecOut() { out }
    void registerSitemeshPreprocessMode() {}

    Map getFlash() { binding.hasVariable('flash') ? binding.getVariable('flash') : [:] }
    Object getGrailsApplication() { tags.grailsApplication }

    void printHtmlPart(int index) {
        if (parts == null) {
            InputStream stream = getClass().getResourceAsStream('/pages/' + getClass().name + '.html')
            parts = stream.getText('UTF-8').split(/\r?\n@@\r?\n/, -1) as List
        }
        out.print(parts[index])
    }

    void createTagBody(int number, Closure body) { bodies[number] = body }

    void createClosureForHtmlPart(int part, int number) { bodies[number] = { -> printHtmlPart(part) } }

    void invokeTag(String name, String namespace, int line, Map attrs, int bodyNumber) {
        tags.invoke(this, namespace, name, attrs, bodyNumber >= 0 ? bodies[bodyNumber] : null)
    }

    /** The body as a string, written through this page's writer. */
    String body(Closure body) { out.capture(body) }

    void changeItVariable(Object value) { binding.setVariable('it', value) }

    String createLink(Map args) { tags.createLink(args) }

    String resource(Map args) { '/static/' + (args.dir ? (args.dir - ~/^\//) + '/' : '') + (args.file ?: '') }
}
