/*
 * Stand-in for jt400's JDBC driver (no IBM i system is here): accepts
 * jdbc:as400://<address>;...;user=..;password=..; and signs on through IbmiHost.
 */
package com.ibm.as400.access

import java.sql.Connection
import java.sql.Driver
import java.sql.DriverPropertyInfo
import java.sql.SQLException
import java.sql.SQLFeatureNotSupportedException
import java.util.logging.Logger

class AS400JDBCDriver implements Driver {

    /**
     * This stub ignores info and takes user and password only from the URL, whereas jt400's driver
     * also reads them from info.
     */
    Connection connect(String url, Properties info) {
        if (!acceptsURL(url)) return null
        List parts = (url - 'jdbc:as400://').split(';') as List
        Map props = parts.tail().findAll { it.contains('=') }.collectEntries { it.split('=', 2) as List }
        AS400 system = new AS400(parts[0], props.user, props.password)
        try {
            system.connectService(AS400.COMMAND)
        } catch (Exception e) {
            throw new SQLException(e.getMessage(), e)
        }
        [getSystem: { -> system }, close: { -> system.disconnectAllServices() }] as AS400JDBCConnection
    }

    boolean acceptsURL(String url) { url?.startsWith('jdbc:as400:') }
    DriverPropertyInfo[] getPropertyInfo(String url, Properties info) { new DriverPropertyInfo[0] }
    int getMajorVersion() { 1 }
    int getMinorVersion() { 0 }
    boolean jdbcCompliant() { false }
    Logger getParentLogger() { throw new SQLFeatureNotSupportedException() }
}
