/*
 * Starts an embedded server on a free port over a temporary data folder and checks single GET
 * answers, sent without cookies. The tests cover the launch source each quick launch page marks,
 * the version that testConnection reports, the password round trip and the about page of the
 * second site.
 */
package com.renmelor

import grails.host.Start
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test

/** The quick launch jobs through the web app as the start command joins it. */
class QuickLaunchJobsTest {
    static def server
    static String base

    @BeforeClass
    static void start() {
        File data = File.createTempDir()
        server = Start.start(0, new File('.'), data)
        base = 'http://localhost:' + server.getURI().getPort()
    }

    @AfterClass
    static void stop() { server.stop() }

    static String get(String path) { new URL(base + path).text }

    @Test
    void quickLaunchPageDefaultsToWorkbenchAndRdiToRd() {
        assert get('/quickLaunch').contains('data-launch-source="WB"')
        assert get('/quickLaunch/rdi').contains('data-launch-source="RD"')
    }

    @Test
    void testConnectionAnswersTheVersion() {
        assert get('/dbu/testConnection?quickLaunch=true') == 'v2.4.0'
    }

    @Test
    void passwordsEncodeAndDecode() {
        // c2VjcmV0 is what CodecService.encodePassword gives for secret: Base64 of its UTF-8
        // bytes.
        assert get('/dbu/encodePassword?password=secret') == 'c2VjcmV0'
        assert get('/dbu/decodePassword?password=c2VjcmV0') == 'secret'
    }

    @Test
    void aboutPageOfTheSoilSiteAnswers() {
        assert get('/about').contains('<h1>About Soils to Satellites</h1>')
    }
}
