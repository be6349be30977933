/*
 * Renders the second site's views from hand-built models through one shared renderer and checks
 * parts of the markup. Domain objects saved in a test, such as a LayerStyle or an author's
 * profile, feed the tags and views that look them up. The tests cover the map, visualisation,
 * study location, search, attachment, RIF-CS, extract and admin pages, including values that the
 * sts tags format, such as dates, column headings and Munsell colour swatches.
 */
package au.org.fenrenia.soils2sat

import grails.host.GrailsHost
import grails.host.PageRenderer
import grails.host.Views
import org.junit.Test

/** The compiled pages of 002, rendered from a model through the Grails stand-in's page renderer. */
class PagesTest {
    static final File HOME = new File('.')
    /**
     * One renderer serves every test. It reads the views under HOME and the application settings;
     * the Config defaults give the spatial portal root and the server URL used in the extract
     * links.
     */
    static final PageRenderer RENDERER = new PageRenderer(new Views(HOME), GrailsHost.application(HOME))

    static String render(String view, Map model) { RENDERER.render(view, model) }

    @Test
    void mapPagesShowTheLayersAndLayerSets() {
        // The map page and layerDisplayName find this style by layer name, so the side bar shows
        // Soil pH and the initial layer carries style red.
        new LayerStyle(layerName: 'ph', displayName: 'Soil pH', style: 'red').save()
        Map appState = [layers: [[name: 'ph', visible: true, opacity: 0.5]], viewExtent: [left: 1, bottom: 2, right: 3, top: 4]]
        String map = render('map/index', [appState: appState])
        // The extent is written left, bottom, right, top, so 1, 2, 3, 4 keeps that order.
        assert map.contains('initialLayers.push({name: "ph", opacity: 0.5, style: "red"})') && map.contains('initialExtent = [1, 2, 3, 4]')
        assert map.contains('<li class="active"><a href="#">Map</a></li>') && map.contains('root: "http://localhost:8080/spatial-portal"')
        // appState + [...] builds a new map, so appState itself gets no selectedVisits.
        String sideBar = render('map/sideBarFragment', [appState: appState + [selectedVisits: ['V1']]])
        assert sideBar.contains('layerName="ph">Soil pH</a>') && sideBar.contains('<tr><td>V1</td></tr>')
        String sets = render('map/layerSetsFragment', [globalLayerSets: [[id: 7, name: 'Climate', layers: ['a', 'b']]]])
        // With only global sets, each set shows its layer count, here 2, and the note for a user
        // with no sets of their own appears.
        assert sets.contains('layerSetId="7">Climate (2 layers)') && sets.contains('no layer sets of your own')
        assert render('map/layerSetSummaryFragment', [layerSet: [id: 7, name: 'Climate', layers: ['a'], user: null], layerDescriptions: [a: 'Rain']])
            .contains('<li><b>a</b>: Rain</li>')
    }

    @Test
    void visualisationPagesShowTheChartsAndTheLayerTable() {
        String page = render('visualisation/speciesAnalysis/showVisualisations', [flowTitle: 'Species analysis', speciesName: 'Acacia aneura',
            studyLocationNames: ['SA1', 'SA2'], layerData: [fieldNames: ['rainm'], data: [SA1: [rainm: 250], SA2: [rainm: 300]]]])
        // layerData.data is keyed by study location, so each field's row follows
        // studyLocationNames: rainm is 250 for SA1, then 300 for SA2.
        assert page.contains('<div class="detail">') && page.contains('<tr><td>rainm</td><td>250</td><td>300</td></tr>')
        // In the link the comma between the names becomes %2C and the space in the species name
        // becomes +.
        assert page.contains('speciesAnalysisSoilPh?studyLocationNames=SA1%2CSA2&speciesName=Acacia+aneura') && page.contains('?_eventId=finish')
        assert render('visualisation/compareScalarLayer', [data: [['SA1', 250]], layerInfo: [name: 'rainm'], columns: [['string', 'Site']]])
            .contains('class="columnCoreChart"')
        String pie = render('visualisation/pieChart', [data: [['Grass', 3]], name: 'cover', selectHandler: 'showCover', modalContentLink: '/cover'])
        // The handler function is named shimHandler plus the chart name, cover, and passes
        // modalContentLink on to handler.
        assert pie.contains('class="pieCoreChart"') && pie.contains('function shimHandler' + 'cover(chart, data) { handler(chart, data, "/cover"); }')
        assert render('visualisation/pieChart', [title: 'Cover']).contains('<p>No data for Cover.</p>')
    }

    @Test
    void studyLocationPagesShowTheLocationItsVisitsTaxaAndSamplingUnits() {
        String summary = render('studyLocation/studyLocationSummary', [studyLocationName: 'SA1', isSelected: true,
            attachmentMap: [(AttachmentCategory.MetagenomicAnalysis): [new Attachment(id: 4)], (AttachmentCategory.LinkFile): [new Attachment(id: 5, name: 'site.kml')]],
            studyLocationDetails: [mgaZone: '54', samplingUnits: [[id: 3, description: 'Soil pit']], firstVisitDate: '2012-05-01']])
        // firstVisitDate comes out as dd/MM/yyyy, as formatDateStr rewrites a yyyy-MM-dd string.
        assert summary.contains('<title>Study location SA1</title>') && summary.contains('<td>MGA zone</td><td>54</td>') && summary.contains('<td>01/05/2012</td>')
        // The metagenomic attachment links by its id, with the category written as words. The link
        // file is listed by name through renderFileLinks. With no Photo entry, no button to view
        // photos is rendered.
        assert summary.contains('samplingUnitTypeId=3">Soil pit</a>') && summary.contains('href="/attachment/download/4">Metagenomic analysis')
        assert summary.contains('<li><a href="/attachment/download/5">site.kml</a></li>') && !summary.contains('btnViewPhotos')
        String visits = render('studyLocation/studyLocationVisitsFragment', [studyLocationName: 'SA1', appState: [selectedVisits: [[studyLocationVisitId: 9]]],
            visitSummaries: [[studyLocationVisitId: 9, visitStartDate: '2012-05-01', observers: [[observerName: 'Ann'], [observerName: 'Bob']]]]])
        // The start date is formatted, the observers are joined with ', ', and visit 9, which is
        // already in selectedVisits, shows the deselect button.
        assert visits.contains('<td>01/05/2012</td><td></td><td>Ann, Bob</td><td><button class="btn btn-small btnDeselectVisit">')
        // The weed name is in lower case yet still marks Lantana Camara, so the match ignores
        // case. A marked name gets the warning row and a taxon link with its space encoded as +.
        assert render('studyLocation/studyLocationVoucheredTaxaFragment', [studyLocationDetails: [studyLocationName: 'SA1'], weeds: ['lantana camara'],
            ausplotsNames: ['Lantana Camara', 'Acacia'], alaNames: []]).contains('<tr class="warning"><td><a href="/taxon/Lantana+Camara">')
        // unit is shared by the three sampling unit pages. Each page adds its own keys with +,
        // which leaves unit unchanged.
        Map unit = [studyLocationDetail: [studyLocationName: 'SA1'], visitDetail: [studyLocationVisitId: 9, visitStartDate: '2012-05-01'],
            samplingUnitName: 'Soil', columnHeadings: ['pointNumber'], dataList: [[pointNumber: 1, upperDepth: 0, colourWhenMoist: '10YR 4/3']]]
        String soil = render('studyLocation/soilCharacterDetail', unit + [groups: [Colour: ['colourWhenMoist']]])
        // The swatch is parseMunsell of 10YR 4/3. YR has hue index 1, and step 10 gives (10 + 10 −
        // 5) × 3.6 = 54 degrees, with lightness 0.4 and saturation 0.15. That makes c = 0.12, x =
        // 0.108 and base 0.34, so (0.46, 0.448, 0.34) × 255 rounds to 117, 114, 87.
        assert soil.contains('<title>SA1 visit 01/05/2012 - Soil</title>') && soil.contains('<tr><td>0</td><td></td><td>  <span class="swatch" style="background-color: rgb(117, 114, 87)"></span>  10YR 4/3</td>')
        String points = render('studyLocation/pointInterceptDetail', unit + [interceptTypes: [[key: 'H', value: 'Herbs']]])
        // Point Number is formatSamplingUnitColumn of pointNumber: split where the case changes,
        // then capitalised.
        assert points.contains('<option value="H">Herbs</option>') && points.contains('<th>Point Number</th>') && points.contains('<tr><td>1</td></tr>')
        assert render('studyLocation/samplingUnitDetail', unit).contains('<th>Point Number</th>')
    }

    @Test
    void searchPagesShowTheCriteriaAndWhichResultsAreSelected() {
        Map search = [useBoundingBox: true, left: 138, bottom: -35, right: 139, top: -34, searchText: 'mallee']
        String page = render('search/findStudyLocations', [userSearch: search, appState: [currentSearch: [id: 2]], userInstance: [applicationState: [currentSearch: [id: 2]]]])
        // The bounding box is written left, bottom, right and top from the user's search.
        assert page.contains('var boundingBox = [138, -35, 139, -34];') && page.contains('useBoundingBox = false || true;')
        assert page.contains('value="mallee"') && page.contains('ajaxDeleteAllSearchCriteria?userSearchId=2') && page.contains('<div class="detail">')
        // The Expando gives the app state only containsPlot and containsVisit, which the fragments
        // call to tell which results are already selected.
        def appState = new Expando(containsPlot: { it == 'SA1' }, containsVisit: { it == '9' })
        String plots = render('search/findStudyLocationResultsFragment', [appState: appState, results: [[siteName: 'SA1', zone: 54], [siteName: 'SA2']]])
        // SA1 is selected, so its Select button is hidden; SA2 is not, so its button stays shown.
        assert plots.contains('<p>2 study locations</p>') && plots.contains('style="display: none" siteName="SA1">Select</button>')
        assert plots.contains('style="display: block" siteName="SA2">Select</button>')
        String visits = render('search/findStudyLocationVisitsResultsFragment', [appState: appState,
            results: [[studyLocationName: 'SA1', studyLocationVisitId: 9, observers: [[observerName: 'Ann']], point: [latitude: -34, longitude: 138]]]])
        // The closure compares with '9', so the page must pass the visit id as text for visit 9 to
        // count as selected and hide its button.
        assert visits.contains('<td>Ann</td><td>-34</td><td>138</td>') && visits.contains('style="display: none">Select</button>')
        assert render('search/findStudyLocationResultsFragment', [results: []]).contains('<p>No study locations match.</p>')
    }

    @Test
    void attachmentFormShowsTheAttachmentsChoices() {
        String form = render('attachment/_form', [attachment: new Attachment(id: 1, name: 'pit.jpg', attachedTo: AttachmentOwnerType.StudyLocation,
            category: AttachmentCategory.Photo, comment: 'North face')])
        // The enum values fill the category choices, with the attachment's own category selected.
        // attachedTo both checks its radio button and sets the script variable.
        assert form.contains('name="name" value="pit.jpg"') && form.contains('<option value="Photo" selected="selected">Photo</option>')
        assert form.contains('StudyLocation <input type="radio" name="attachedTo" value="StudyLocation" checked="checked"/>')
        assert form.contains('>North face</textarea>') && form.contains('var attachedTo = "StudyLocation";')
        assert render('attachment/_form', [:]).contains('<input type="file" name="file"/>')
    }

    @Test
    void rifcsDescribesEachExtractWithItsAuthorsCitation() {
        // Saved so that the author's profile can be found: surname Smith and the first letter of
        // Ann give the citation Smith, A.
        User author = new User(username: 'ann').save()
        new UserProfile(user: author, surname: 'Smith', givenNames: 'Ann').save()
        Date date = Date.parse('yyyy-MM-dd HH:mm', '2014-03-02 10:30')
        def extract = [doi: '10.4225/12', packageName: 'pkg1', date: date, firstVisitDate: date, lastVisitDate: date, username: 'ann', appVersion: '1.2']
        // locationMap is keyed by the extract map itself, so each extract's points are found
        // through that same object. Each point is written longitude, latitude.
        String xml = render('ws/_RIFCS', [extracts: [extract], locationMap: [(extract): [SA1: [longitude: 138, latitude: -34]]]])
        assert xml.contains('<key>10.4225/12</key>') && xml.contains('<value>http://localhost:8080/extract/landingPage?packageName=pkg1</value>')
        assert xml.contains('<spatial type="kmlPolyCoords">138,-34</spatial>') && xml.contains('<namePart>Smith, A.</namePart>')
        // The publication date keeps only the year, while the title uses the day/month/year
        // hour:minute form.
        assert xml.contains('<date type="publicationDate">2014</date>') && xml.contains('data extract 02/03/2014 10:30</title>')
    }

    @Test
    void extractPagesShowTheChoicesAndThePackage() {
        def question = [text: 'Vegetation']
        // contextMap is keyed by the question map. The ids in selectedContextIds are text, so
        // context 2 is checked only if the ids are compared as text.
        String view = render('extract/extractData/pointsOfView', [questions: [question], selectedContextIds: ['2'],
            contextMap: [(question): [[id: 1, name: 'Cover'], [id: 2, name: 'Height']]]])
        assert view.contains('<h5>Vegetation</h5>') && view.contains('name="contextId" value="2" checked="checked"/> Height')
        assert view.contains('name="contextId" value="1"/> Cover') && view.contains('?_eventId=back')
        String units = render('extract/extractData/selectSamplingUnits', [samplingUnits: 'selected', selectedSamplingUnits: [3],
            availableSamplingUnits: [[id: 3, description: 'Soil pit']]])
        // samplingUnits 'selected' sets showSelected, and the ids in selectedSamplingUnits are
        // checked.
        assert units.contains('showSelected = true;') && units.contains('value="3" checked="checked"/> Soil pit')
        String landing = render('extract/landingPage', [extraction: [packageName: 'pkg1', username: 'ann', doi: '10.4225/12'],
            filesize: 2048, filename: 'pkg1.zip', manifestText: 'data.csv\tRecords'])
        assert landing.contains('<div class="detail">') && landing.contains('<legend>Data extraction pkg1</legend>')
        // 2048 bytes show as 2 KB, and each manifest line splits at its tab into two cells.
        assert landing.contains('>Download pkg1.zip (2 KB)</a>') && landing.contains('<tr><td>data.csv</td><td>Records</td></tr>')
        String profile = render('layouts/profilePage', [flash: [message: 'Saved']])
        assert profile.contains('<div class="alert alert-info">Saved</div>') && profile.contains('<ul class="nav topLevelNav">')
    }

    /**
     * The instance metaClass gives this list a totalCount equal to its size, which the paged admin
     * tables read.
     */
    static List paged(List list) {
        list.metaClass.getTotalCount = { -> list.size() }
        list
    }

    @Test
    void adminPagesShowTheirTablesInTheAdminLayout() {
        Attachment photo = new Attachment(id: 6, name: 'pit.jpg', mimeType: 'image/jpeg', size: 10, studyLocationName: 'SA1', studyLocationVisitStartDate: '2012-05-01')
        String attachments = render('admin/attachments', [attachments: paged([photo]), flash: [message: 'Uploaded']])
        assert attachments.contains('<span class="navSeperator">&raquo;</span>Attachments</legend>') && attachments.contains('<div class="alert alert-info">Uploaded</div>')
        // The location name and the visit start date are joined with ' / ' and left unformatted.
        assert attachments.contains('<td>SA1 / 2012-05-01</td><td></td><td>pit.jpg</td><td>image/jpeg</td><td>10</td>') && attachments.contains('class="btnPreview"')
        assert attachments.contains('<a class="btn btn-small" href="/attachment/upload">') && attachments.contains('<ul class="nav topLevelNav">')
        assert render('admin/dataExtractions', [extractions: paged([[packageName: 'pkg1', username: 'ann', downloadCount: 3]])])
            .contains('<td>pkg1</td><td>ann</td><td>3</td><td><a href="/extract/landingPage?packageName=pkg1">')
        String context = render('admin/editEcologicalContext', [context: [id: 4, name: 'Dunes'], samplingUnits: [[id: 1, name: 'Soil']]])
        assert context.contains('name="name" placeholder="Name" value="Dunes"') && context.contains('<option value="1">Soil</option>') && context.contains('ecologicalContextId=4')
        // valueMap turns each key into text before the lookup, so the page's key for context 2 and
        // question 1 finds '2_1'. A required entry gives the value-required cell with Y selected.
        String matrix = render('admin/matrix', [questions: [[id: 1, text: 'Q1']], contexts: [[id: 2, name: 'C']], valueMap: new HashMap() { Object get(Object key) { super.get(key.toString()) } }.with { put('2_1', [required: true]); it }])
        assert matrix.contains('<td class="value-required" questionId="1" contextId="2">') && matrix.contains('<option value="Y" selected="selected">Y</option>')
    }
}
