/*
 * Stand-in for jt400's AS400JDBCConnection (no IBM i system is here): a connection that knows
 * the AS400 it signed on with.
 */
package com.ibm.as400.access

import java.sql.Connection

abstract class AS400JDBCConnection implements Connection {
    abstract AS400 getSystem()
}
