package au.org.fenrenia.soils2sat

import grails.host.GrailsHost
import grails.host.PageRenderer
import grails.host.Views
import org.junit.Test

/** The compiled pages of 002, rendered from a model through the Grails stand-in's page renderer. */
class PagesTest {
    static final File HOME = new File('.')
    static final PageRenderer RENDERER = new PageRenderer(new Views(HOME), GrailsHost.application(HOME))

    static String render(String view, Map model) { RENDERER.render(view, model) }

    @Test
    void mapPagesShowTheLayersAndLayerSets() {
        new LayerStyle(layerName: 'ph', displayName: 'Soil pH', style: 'red').save()
        Map appState = [layers: [[name: 'ph', visible: true, opacity: 0.5]], viewExtent: [left: 1, bottom: 2, right: 3, top: 4]]
        String map = render('map/index', [appState: appState])
        assert map.contains('initialLayers.push({name: "ph", opacity: 0.5, style: "red"})') && map.contains('initialExtent = [1, 2, 3, 4]')
        assert map.contains('<li class="active"><a href="#">Map</a></li>') && map.contains('root: "http://localhost:8080/spatial-portal"')
        assert render('map/sideBarFragment', [appState: appState]).contains('layerName="ph">Soil pH</a>')
        String sets = render('map/layerSetsFragment', [globalLayerSets: [[id: 7, name: 'Climate', layers: ['a', 'b']]]])
        assert sets.contains('layerSetId="7">Climate (2 layers)') && sets.contains('no layer sets of your own')
        assert render('map/layerSetSummaryFragment', [layerSet: [id: 7, name: 'Climate', layers: ['a'], user: null], layerDescriptions: [a: 'Rain']])
            .contains('<li><b>a</b>: Rain</li>')
    }

    @Test
    void visualisationPagesShowTheChartsAndTheLayerTable() {
        String page = render('visualisation/speciesAnalysis/showVisualisations', [flowTitle: 'Species analysis', speciesName: 'Acacia aneura',
            studyLocationNames: ['SA1', 'SA2'], layerData: [fieldNames: ['rainm'], data: [SA1: [rainm: 250], SA2: [rainm: 300]]]])
        assert page.contains('<div class="detail">') && page.contains('<tr><td>rainm</td><td>250</td><td>300</td></tr>')
        assert page.contains('speciesAnalysisSoilPh?studyLocationNames=SA1%2CSA2&speciesName=Acacia+aneura') && page.contains('?_eventId=finish')
        assert render('visualisation/compareScalarLayer', [data: [['SA1', 250]], layerInfo: [name: 'rainm'], columns: [['string', 'Site']]])
            .contains('class="columnCoreChart"')
        String pie = render('visualisation/pieChart', [data: [['Grass', 3]], name: 'cover', selectHandler: 'showCover', modalContentLink: '/cover'])
        assert pie.contains('class="pieCoreChart"') && pie.contains('function shimHandler' + 'cover(chart, data) { handler(chart, data, "/cover"); }')
        assert render('visualisation/pieChart', [title: 'Cover']).contains('<p>No data for Cover.</p>')
    }
}
