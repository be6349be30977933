/*
 * Part of the Grails stand-in: renders a view path with a model, through the compiled page whose
 * getGroovyPageFileName() names it, or else the .gsp file of that path; a page whose meta names a
 * layout is then rendered inside that layout, which reads what the page captured.
 */
package grails.host

import au.org.fenrenia.soils2sat.LayerStyle
import au.org.fenrenia.soils2sat.User
import au.org.fenrenia.soils2sat.UserProfile
import org.codehaus.groovy.grails.web.pages.GroovyPage
import org.codehaus.groovy.grails.web.util.GrailsPrintWriter

class PageRenderer {
    final Views views
    final Map grailsApplication
    private Map<String, Class> pages

    PageRenderer(Views views, Map grailsApplication) {
        this.views = views
        this.grailsApplication = grailsApplication
        Gorm.enhance(User, UserProfile, LayerStyle)
    }

    /**
     * Renders one view to standard output: args are the view path and a model file, a Groovy
     * script whose value is the model (it may save() domain objects for the pages' finders).
     */
    static void main(String[] args) {
        File appHome = new File(System.getProperty('app.home', '.'))
        PageRenderer renderer = new PageRenderer(new Views(appHome), GrailsHost.application(appHome))
        Map model = new GroovyShell(PageRenderer.classLoader).evaluate(new File(args[1]))
        print renderer.render(args[0], model)
    }

    private synchronized Map<String, Class> pages() {
        if (pages == null) {
            pages = [:]
            File classes = new File(GroovyPage.protectionDomain.codeSource.location.toURI())
            classes.eachFileMatch(~/gsp_.*_gsp\.class/) { File f ->
                Class c = Class.forName(f.name - '.class')
                pages[c.newInstance().getGroovyPageFileName() - '/WEB-INF/grails-app/views/' - '.gsp'] = c
            }
        }
        pages
    }

    /** Renders views/<path> (e.g. about/index, map/_selectionTable) from the model. */
    String render(String path, Map model) {
        Tags tags = new Tags(this, grailsApplication)
        String content = run(path, model, tags)
        String layoutName = tags.captured.meta.layout ?: model.layout
        layoutName ? layout(layoutName, tags.captured, model) : content
    }

    String layout(String name, Map captured, Map model) {
        Tags tags = new Tags(this, grailsApplication)
        tags.captured.putAll(captured)
        run('layouts/' + name, model + [head: captured.head, body: captured.body, title: captured.title], tags)
    }

    private String run(String path, Map model, Tags tags) {
        Class page = pages()[path]
        if (page == null) {
            return views.render(path, model + [captured: tags.captured])
        }
        StringWriter sw = new StringWriter()
        GroovyPage instance = page.newInstance()
        instance.binding = new Binding(new HashMap(model))
        instance.setOut(new GrailsPrintWriter(sw))
        instance.setTags(tags)
        instance.init()
        instance.run()
        instance.out.flush()
        sw.toString()
    }
}
