/*
 * Part of the Grails stand-in: the g:, sitemesh:, r:, sec: and gvisualization: tags that the
 * compiled pages call, each doing its plain job on its attributes and body, and the render of one
 * page with what it captures for its layout. The sts: tags go to the project's StsTagLib. Sign-in
 * is not rebuilt: no user is signed in, so sec:ifNotLoggedIn shows its body and sec:ifLoggedIn
 * does not.
 */
package grails.host

import au.org.fenrenia.soils2sat.StsTagLib
import groovy.json.JsonOutput
import org.codehaus.groovy.grails.web.pages.GroovyPage

import java.text.SimpleDateFormat

class Tags {
    final PageRenderer renderer
    final Map grailsApplication
    final Map captured = [head: '', body: '', title: '', meta: [:], properties: [:], modules: []]
    private final StsTagLib sts = new StsTagLib()

    Tags(PageRenderer renderer, Map grailsApplication) {
        this.renderer = renderer
        this.grailsApplication = grailsApplication
    }

    String createLink(Map a) {
        String link = (a.absolute ? grailsApplication.config.grails.serverURL : '') + (a.uri ?: '/' + [a.controller, a.action, a.id].findAll { it != null && it != '' }.join('/'))
        Map params = (a.params ?: [:]) + (a.event ? [_eventId: a.event] : [:])
        params ? link + '?' + params.collect { k, v -> k + '=' + URLEncoder.encode(String.valueOf(v), 'UTF-8') }.join('&') : link
    }

    private static String attrs(Map a, List skip = []) {
        a.findAll { k, v -> v != null && !(k in skip) }.collect { k, v -> ' ' + k + '="' + String.valueOf(v).encodeAsHTML() + '"' }.join('')
    }

    void invoke(GroovyPage page, String ns, String name, Map a, Closure body) {
        def out = page.getOut()
        Closure text = { -> body ? page.body(body) : '' }
        switch (ns + ':' + name) {
            case 'g:set': page.binding.setVariable(a.var, a.containsKey('value') ? a.value : text()); break
            case 'g:link': out.print('<a href="' + createLink(a) + '"' + attrs(a, ['controller', 'action', 'id', 'params', 'event']) + '>' + text() + '</a>'); break
            case 'g:form': out.print('<form action="' + createLink(a) + '" method="' + (a.method ?: 'post') + '"' + attrs(a, ['controller', 'action', 'id', 'params', 'method']) + '>' + text() + '</form>'); break
            // No id is added from the name here or in textField, unlike Grails, which defaults id
            // to the name.
            case 'g:hiddenField': out.print('<input type="hidden"' + attrs(a) + '/>'); break
            case 'g:textField': out.print('<input type="text"' + attrs(a) + '/>'); break
            case 'g:submitButton': out.print('<input type="submit"' + attrs(a) + '/>'); break
            case 'g:textArea': out.print('<textarea' + attrs(a, ['value']) + '>' + String.valueOf(a.value ?: '').encodeAsHTML() + '</textarea>'); break
            case 'g:checkBox':
                boolean given = a.containsKey('checked')
                // No hidden _name field is written beside the box, unlike Grails's checkBox, which
                // adds one so that an unchecked box still reaches the params.
                out.print('<input type="checkbox"' + attrs(a, given ? ['checked'] : ['value', 'checked']) + ((given ? a.checked : a.value) ? ' checked="checked"' : '') + '/>')
                break
            case 'g:radio': out.print('<input type="radio"' + attrs(a, ['checked']) + (a.checked ? ' checked="checked"' : '') + '/>'); break
            case 'g:radioGroup':
                a.values.eachWithIndex { v, i ->
                    page.binding.setVariable('it', [label: a.labels ? a.labels[i] : v,
                        radio: '<input type="radio" name="' + a.name + '" value="' + v + '"' + (String.valueOf(v) == String.valueOf(a.value) ? ' checked="checked"' : '') + '/>'])
                    out.print(text())
                }
                break
            case 'g:select':
                out.print('<select' + attrs(a, ['from', 'value', 'optionKey', 'optionValue', 'noSelection']) + '>')
                a.noSelection?.each { k, v -> out.print('<option value="' + k + '">' + v.encodeAsHTML() + '</option>') }
                a.from.each { item ->
                    def key = a.optionKey ? item[a.optionKey] : item
                    out.print('<option value="' + String.valueOf(key).encodeAsHTML() + '"' + (String.valueOf(key) == String.valueOf(a.value) ? ' selected="selected"' : '') + '>' +
                        String.valueOf(a.optionValue ? item[a.optionValue] : item).encodeAsHTML() + '</option>')
                }
                out.print('</select>')
                break
            case 'g:formatDate': if (a.date) out.print(new SimpleDateFormat(a.format ?: 'yyyy-MM-dd HH:mm:ss').format(a.date)); break
            // Only sort is put in the link; Grails also adds the toggled order and keeps the other
            // params.
            case 'g:sortableColumn': out.print('<th class="sortable"><a href="?sort=' + a.property + '">' + String.valueOf(a.title).encodeAsHTML() + '</a></th>'); break
            case 'g:paginate':
                int max = (page.params?.max ?: 10) as int
                int pages = Math.max(1, (int) Math.ceil(((a.total ?: 0) as int) / (double) max))
                // Every page gets a numbered link: total 25 with max 10 gives offsets 0, 10 and
                // 20. Grails also draws prev/next links and a step window.
                out.print('<div class="pagination">' + (1..pages).collect { '<a href="?offset=' + ((it - 1) * max) + '&amp;max=' + max + '">' + it + '</a>' }.join(' ') + '</div>')
                break
            // A template without a leading slash is used as the bare path, with no underscore or
            // controller folder added, and bean, collection and var are ignored, unlike Grails.
            case 'g:render': out.print(renderer.render(a.template.startsWith('/') ? a.template.substring(1).replaceAll(/([^\/]+)$/, '_$1') : a.template, a.model instanceof Map ? a.model : [:])); break
            case 'g:pageProperty': out.print(captured.properties[a.name - 'page.'] ?: ''); break
            case 'g:layoutBody': out.print(captured.body); break
            case 'g:layoutHead': out.print(captured.head); break
            case 'g:layoutTitle': out.print(captured.title ?: a.default ?: ''); break
            case 'g:applyLayout':
                Tags inner = new Tags(renderer, grailsApplication)
                inner.captured.putAll(captured)
                page.setTags(inner)
                text()
                page.setTags(this)
                out.print(renderer.layout(a.name, inner.captured, page.binding.variables))
                break
            case 'sitemesh:captureHead': captured.head = text(); break
            case 'sitemesh:captureBody': captured.body = text(); break
            case 'sitemesh:captureTitle': captured.title = text(); out.print(captured.title); break
            case 'sitemesh:wrapTitleTag': out.print('<title>' + text() + '</title>'); break
            case 'sitemesh:captureMeta': captured.meta[a.name] = a.content; out.print('<meta name="' + a.name + '" content="' + a.content + '"/>'); break
            case 'sitemesh:captureContent': captured.properties[a.tag] = text(); break
            case 'r:require': captured.modules << a.module; break
            case 'sec:ifNotLoggedIn': out.print(text()); break
            case 'sec:ifLoggedIn': break
            case 'gvisualization:columnCoreChart':
            case 'gvisualization:pieCoreChart':
                out.print('<div id="' + a.elementId + '" class="' + name + '" data-title="' + String.valueOf(a.title ?: '').encodeAsHTML() + '" data-chart="' +
                    JsonOutput.toJson([columns: a.columns, data: a.data]).encodeAsHTML() + '"></div>')
                break
            case { ns == 'sts' }: sts.invokeMethod(name, [a, body ? { -> page.body(body) } : null, page] as Object[]).with { if (it != null) out.print(it) }; break
            default: throw new IllegalArgumentException('No tag ' + ns + ':' + name)
        }
    }
}
