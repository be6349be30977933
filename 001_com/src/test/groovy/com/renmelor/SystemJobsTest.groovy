package com.renmelor

import com.ibm.as400.access.AS400
import com.renmelor.dbu.LibObject
import com.renmelor.dbu.SystemInfo
import com.renmelor.dbu.SystemObject
import com.renmelor.dbu.api.Dbu0080
import com.renmelor.dbu.api.Dbu0118
import com.renmelor.dbu.api.Dbu0119
import com.renmelor.dbu.commands.DbuAutCommand
import com.renmelor.dbu.commands.ListLibrariesCommand
import grails.host.Start
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test

import static groovy.test.GroovyAssert.shouldFail

/** Storing a system, signing on with it and the checks on its objects, against the IBM i stand-in. */
class SystemJobsTest {
    static def server
    static String base
    static String cookie

    @BeforeClass
    static void start() {
        server = Start.start(0, new File('.'), File.createTempDir())
        base = 'http://localhost:' + server.getURI().getPort()
        // An empty answer means the entry was stored; refusals start with [{error}].
        assert get('/dbu/createSystemEntryAsync?systemName=DEV&ipAddress=127.0.0.1&userName=DBUUSER&password=c2VjcmV0&programLibrary=DBULIB&launchSource=WB') == ''
    }

    @AfterClass
    static void stop() { server.stop() }

    static String get(String path) {
        def c = new URL(base + path).openConnection()
        if (cookie) c.setRequestProperty('Cookie', cookie)
        String text = c.inputStream.text
        // An answer without Set-Cookie leaves the stored cookie in place.
        cookie = c.getHeaderField('Set-Cookie')?.split(';')?.getAt(0) ?: cookie
        text
    }

    @Test
    void aWrongPasswordIsNotStored() {
        // The password differs from the stored one; %3D is the URL form of the Base64 padding
        // character.
        assert get('/dbu/createSystemEntryAsync?systemName=DEV2&ipAddress=localhost&userName=DBUUSER&password=d3Jvbmc%3D&programLibrary=DBULIB') ==
            '[{error}]Invalid Username/Password combination'
    }

    @Test
    void signInListsTheStoredSystemsAndRefusesAnUnknownPassword() {
        assert get('/quickLaunch/renderUserAuthSystems?userName=DBUUSER&password=c2VjcmV0').contains('<td>DEV</td><td>127.0.0.1</td>')
        assert get('/quickLaunch/renderUserAuthSystems?userName=DBUUSER&password=d3Jvbmc%3D').startsWith('[{error}]')
    }

    @Test
    void checkObjectExistsAnswersFromTheHost() {
        String q = '&eoType=*FILE&as400Ip=127.0.0.1&userName=DBUUSER&password=c2VjcmV0&eoLibrary=SALES'
        assert get('/quickLaunch/checkObjectExists?eoFile=CUSTOMER' + q) == ''
        assert get('/quickLaunch/checkObjectExists?eoFile=NOPE' + q) == '[{error}]*FILE object NOPE in library SALES not found'
    }

    @Test
    void librariesAndDbuApplicationsAreListed() {
        get('/quickLaunch/renderUserAuthSystems?userName=DBUUSER&password=c2VjcmV0')
        // The sign-in just before ties DBUUSER to this session, which these lookups rely on.
        assert get('/quickLaunch/getSystemLibrariesObjects?resultType=LIB&as400Ip=127.0.0.1&eoLibrary=*LIBL') == 'DBULIB,QGPL,SALES'
        assert get('/quickLaunch/getSystemLibrariesObjects?resultType=OBJ&eoType=*DBUAPP&as400Ip=127.0.0.1&eoLibrary=SALES') == 'ORDAPP'
        assert get('/quickLaunch/getSystemLibrariesObjects?resultType=OBJ&eoType=*FILE&as400Ip=localhost&eoLibrary=SALES') == ''
    }

    @Test
    void aCommandRunTwiceListsAfreshAndAFailedCallIsAnError() {
        SystemObject system = new SystemObject('DEV')
        system.setSystemInfo(new SystemInfo(IPAddress: 'localhost', userName: 'DBUUSER', password: 'c2VjcmV0', programLibrary: 'DBULIB'))
        system.connect()
        ListLibrariesCommand libraries = new ListLibrariesCommand(system)
        // Two runs still give one list of three, so each run replaces the result and does not add
        // to it.
        2.times { libraries.run(['*ALL'] as Object[]) }
        assert libraries.getVectorResult()*.trim() == ['DBULIB', 'SALES', 'QGPL']
        DbuAutCommand users = new DbuAutCommand(system)
        users.run(['DBUUSER', 'LIST', ''] as Object[])
        // The failed LIST call shows up in the error flag and not as an exception.
        assert users.isError()
    }

    @Test
    void aLibraryNodeKeepsItsBuiltTypeNodes() {
        LibObject library = new LibObject('SALES')
        // getChildren builds the type nodes, and hasChildren then finds them kept.
        library.getChildren()
        assert library.hasChildren()
    }

    @Test
    void aValueTooLongForItsProgramParameterStopsTheCall() {
        AS400 as400 = new AS400('localhost', 'DBUUSER', 'secret')
        [new Dbu0080(as400, 'DBULIB'), new Dbu0118(as400, 'DBULIB'), new Dbu0119(as400, 'DBULIB')].each { api ->
            api.runProgram()
            // The first call runs with the defaults. One parameter is then set past its length,
            // either a 21-character file name or a two-character caller, and the next call must
            // throw IllegalArgumentException.
            api.respondsTo('setFileAsString') ? api.setFileAsString('F' * 21) : api.setCallerAsString('CC')
            shouldFail(IllegalArgumentException) { api.runProgram() }
        }
    }

    @Test
    void theEditorPageStaysBehindTheLicenceRefusal() {
        String page = get('/dbu/renderTemplateLayout?userName=DBUUSER&eoSystem=DEV&eoLibrary=SALES&eoType=*FILE&eoFile=CUSTOMER&eoMember=*FIRST&as400Ip=127.0.0.1&launchSource=WB')
        assert page.contains('id="opCodeNoAuth"')
        // NEWUSER on PROD through localhost has no stored system, so userSystemFound is false. The
        // page still shows the eoPath and the user name.
        page = get('/dbu/renderTemplateLayout?userName=NEWUSER&eoSystem=PROD&as400Ip=localhost&eoLibrary=SALES&eoType=*FILE&eoFile=ORDERS&eoMember=*FIRST&launchSource=WB')
        assert page.contains('data-user-system-found="false"') && page.contains('SALES / ORDERS') && page.contains('NEWUSER')
    }
}
