/*
 * Stand-in for jt400's AS400 (no IBM i system is here), put ahead of the jt400 jar on the
 * classpath of the tests and the start command. It signs on through IbmiHost, and keeps the
 * members that jt400's own converters (AS400Text) read.
 */
package com.ibm.as400.access

class AS400 {
    public static final int COMMAND = 2
    public boolean bidiAS400Text = false

    private String systemName
    private String userId
    private String password
    private boolean connected

    AS400() {}

    AS400(String systemName, String userId, String password) {
        this.systemName = systemName
        this.userId = userId
        this.password = password
    }

    String getSystemName() { systemName }
    String getUserId() { userId }

    void connectService(int service) {
        IbmiHost.signOn(systemName, userId, password)
        connected = true
    }

    boolean isConnected() { connected }

    void disconnectAllServices() { connected = false }

    int getCcsid() { 37 }
    int getBidiStringType() { 0 }
    AS400Impl getImpl() { null }
    static Object loadImpl(String className) { Class.forName(className).newInstance() }
    Object loadImpl2(String className, String proxyName) { loadImpl(className) }
}
