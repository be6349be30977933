package com.renmelor

import grails.host.Start
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test

/** The editor's Ajax routing, dialogs, preferences, export and the login filter, behind the licence refusal. */
class EditorJobsTest {
    static def server
    static String base
    static File data
    static String cookie
    /**
     * Built in the order SessionService joins it: system, IP, library, type, file and member. The
     * IP at index 1 picks the session user's system.
     */
    static final String CONTEXT = 'DEV-127.0.0.1-SALES-*FILE-CUSTOMER-*FIRST'

    @BeforeClass
    static void start() {
        data = File.createTempDir()
        // Port 0 lets the server choose a free port, which is then read back from its URI.
        server = Start.start(0, new File('.'), data)
        base = 'http://localhost:' + server.getURI().getPort()
        get('/dbu/createSystemEntryAsync?systemName=DEV&ipAddress=127.0.0.1&userName=DBUUSER&password=c2VjcmV0&programLibrary=DBULIB')
    }

    @AfterClass
    static void stop() { server.stop() }

    /**
     * Redirects are not followed, so tests can read the 302 and its Location. A fresh session
     * sends no cookie and keeps the stored one. Otherwise the JSESSIONID from Set-Cookie, cut at
     * its first ';', replaces it.
     */
    static HttpURLConnection open(String path, boolean freshSession) {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection()
        c.instanceFollowRedirects = false
        if (cookie && !freshSession) c.setRequestProperty('Cookie', cookie)
        c.connect()
        String id = c.headerFields['Set-Cookie']?.find { it.startsWith('JSESSIONID') }
        if (id && !freshSession) cookie = id.split(';')[0]
        c
    }

    static String get(String path, boolean freshSession = false) { open(path, freshSession).inputStream.text }

    /**
     * With freshSession true no cookie is sent, so the answer rests only on the user name and
     * CONTEXT in the query.
     */
    static String ajax(String action, boolean freshSession = false) {
        get('/ajaxRequest/index?targetController=dbu&targetAction=' + action + '&userName=DBUUSER&eoContext=' + CONTEXT, freshSession)
    }

    static void signOn() {
        assert get('/dbu/renderTemplateLayout?userName=DBUUSER&eoSystem=DEV&eoLibrary=SALES&eoType=*FILE&eoFile=CUSTOMER&eoMember=*FIRST&as400Ip=127.0.0.1&launchSource=WB').contains('opCodeNoAuth')
    }

    @Test
    void ajaxRequestsThatNeedTheMemberStopAtTheLicenceRefusal() {
        signOn()
        ['renderSearchReplaceSettingDialogAsync', 'renderReplaceConfirmDialogAsync', 'renderLayoutPrefsDialogAsync',
         'renderPositionToRecordDialogAsync', 'renderPrintDialogAsync', 'printToSystemIAsync'].each {
            assert ajax(it, true) == '[{error}]DBU cannot open objects on this system (NOAUTH).'
        }
    }

    @Test
    void endingWorkDropsTheSystemSoTheConnectionIsLost() {
        signOn()
        // SALES / CUSTOMER below is the eoPath of CONTEXT: library, then file, with no member part
        // because the member is *FIRST.
        assert ajax('shutdownAsync') == 'true'
        assert ajax('renderUserPreferencesDialog', true) == '[{error}]Connection to SALES / CUSTOMER has been lost. Please close this tab and try again.'
        // Signing on again brings the system back before the two force actions are checked.
        signOn()
        assert ajax('forceClearSystemSessionAsync') == 'true'
        assert ajax('forceCloseFileAsync') == 'true'
        assert ajax('renderUserPreferencesDialog', true).contains('has been lost')
    }

    @Test
    void dialogsThatNeedNoMemberRender() {
        String entry = get('/dbu/renderSearchReplaceEntryDialogAsync?entryType=SEARCH&entryMethod=AND')
        // The entry dialog lists an empty choice and then *RCD, *RRN and *STRPOS as a JSON array.
        assert entry.contains('data-entry-type="SEARCH"') && entry.contains('["","*RCD","*RRN","*STRPOS"]')
        assert get('/dbu/renderLayoutPrefsCreateFieldDialogAsync').contains('id="layoutPrefsCreateFieldForm"')
    }

    @Test
    void userPreferencesAreShownAndStored() {
        File prefs = new File(data, 'users/DBUUSER/user_preferences.xml')
        // Deleting the file first makes the dialog show the default of 21 records.
        prefs.delete()
        signOn()
        assert get('/dbu/renderUserPreferencesDialog').contains('name="records" value="21"')
        assert get('/dbu/updateUserPreferencesAsync?format=*SGL&mode=*EDIT&records=5') == 'true'
        assert prefs.text.contains('*SGL') && prefs.text.contains('5')
        assert get('/dbu/updateUserLaunchIntroAsync?userName=DBUUSER') == 'true'
        assert prefs.text.contains('NO')
    }

    @Test
    void exportIsWrittenUnderTheUsersFolderAndNoOtherPlace() {
        signOn()
        assert get('/dbu/renderExportDataFormAsync?rrn=3&recordMode=*MLT&columnNames=A,B&scope=all').contains('data-rrn="3"')
        assert get('/dbu/prepareDownloadAsync?fileType=csv&downloadText=a,b&browser=chrome') == 'true'
        assert get('/dbu/downloadFile') == 'a,b'
        assert new File(data, 'users/DBUUSER/export').list().length == 1
        // A user name of .. must not reach the file system; the answer is 400.
        assert open('/ajaxRequest/index?firstUserSystem=1&userName=..&targetController=dbu&targetAction=downloadFile', true).responseCode == 400
    }

    @Test
    void adminAndDashboardNeedASignedInUser() {
        HttpURLConnection dashboard = open('/dashboard/index', true)
        // Without a signed-in user the dashboard redirects to the site root and admin redirects to
        // the login page.
        assert dashboard.responseCode == 302 && dashboard.getHeaderField('Location').endsWith('/')
        assert open('/admin/list', true).getHeaderField('Location').endsWith('/login/login')
    }
}
