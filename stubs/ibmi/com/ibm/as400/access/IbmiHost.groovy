/*
 * The IBM i host stand-in (no IBM i system is here): answers sign-on, CHKOBJ and the DBU programs
 * from the data set in stubs/ibmi/ibmi-host.xml (or -Dibmi.data). Its licence answer to DBU0080's
 * SIGNON always refuses (NOAUTH), and the DBU0080 calls that work on an object then answer with
 * that refusal as their message.
 */
package com.ibm.as400.access

class IbmiHost {
    static final String LICENCE_REFUSED = 'Authorization failure - DBU is not licensed on this system (NOAUTH).'

    private static Node data

    static synchronized Node getData() {
        if (data == null) data = new XmlParser().parse(new File(System.getProperty('ibmi.data', 'stubs/ibmi/ibmi-host.xml')))
        data
    }

    static String getProgramLibrary() { getData().@programLibrary }

    /** Throws what a sign-on to address with user and password meets. */
    static void signOn(String address, String user, String password) {
        if (!(address in getData().address*.text())) {
            throw new ConnectException('A remote host refused an attempted connect operation: cannot establish the connection to ' + address)
        }
        Node u = getData().user.find { it.@name.equalsIgnoreCase(user ?: '') }
        if (u == null) throw new AS400SecurityException(AS400SecurityException.USERID_UNKNOWN)
        if (u.@disabled == 'true') throw new AS400SecurityException(AS400SecurityException.USERID_DISABLE)
        if (u.@password != password) throw new AS400SecurityException(AS400SecurityException.PASSWORD_INCORRECT)
    }

    static List<Node> libraries() { getData().library }

    static Node library(String name) { libraries().find { it.@name == name?.trim()?.toUpperCase() } }

    /** The object in the library, or in any library for *LIBL; type without the '*'. */
    static Node object(String lib, String name, String type) {
        List libs = lib?.trim()?.toUpperCase() == '*LIBL' ? libraries() : [library(lib)].findAll()
        libs.collectMany { it.object }.find { it.@name == name?.trim()?.toUpperCase() && (type == null || it.@type == type) }
    }

    /** CHKOBJ OBJ(lib/obj or obj) OBJTYPE(*type) ...: whether the object exists. */
    static boolean checkObject(String command) {
        def m = command =~ /(?i)CHKOBJ\s+OBJ\(([^)]*)\)\s+OBJTYPE\(\*([A-Z]+)\)/
        if (!m.find()) return false
        List path = m.group(1).split('/') as List
        String type = m.group(2).toUpperCase()
        if (type == 'LIB') return library(path[0]) != null
        path.size() == 1 ? object('*LIBL', path[0], type) != null : object(path[0], path[1], type) != null
    }
}
