/*
 * Closes an edit object by sending the CLOSE op code and the object's session number through its
 * system's DBU0080 program, and sets a close message whether or not that works. Signing a system
 * off disconnects all services of its connection, when it has one.
 */
package com.renmelor.services

import com.renmelor.dbu.EditObject
import com.renmelor.dbu.SystemObject
import com.renmelor.dbu.api.Dbu0080
import com.renmelor.dbu.datatypes.DbuConstant

import org.apache.log4j.Logger

/**
 * Closes edit objects (DBU0080 op code CLOSE for their session) and signs systems off.
 */
class ShutdownService {

	private static Logger log = Logger.getLogger(ShutdownService.class)

	void closeEditObject(EditObject editObject) {
		// Without a session number no program call is made and the close message is left as it
		// was.
		if (editObject.getSessNumAsString() == null) {
			return
		}
		try {
			Dbu0080 api = editObject.getSystem().getDbu0080()
			api.clear()
			api.setOpCodeAsString("CLOSE")
			api.setSessionNumberAsString(editObject.getSessNumAsString())
			// Success needs both a true return from the call and a completion message equal to the
			// constant. Any other answer, or an exception below, gives "Error closing file".
			boolean closed = api.runProgram() && api.getCompletionMsg() == DbuConstant.COMPLETION_MSG
			editObject.setCloseMessage(closed ? "File closed" : "Error closing file")
		} catch (Exception e) {
			log.error("closeEditObject " + e.getMessage())
			editObject.setCloseMessage("Error closing file")
		}
	}

	void shutdownSystemObject(SystemObject systemObject) {
		if (systemObject.getConnection() != null) {
			systemObject.getConnection().disconnectAllServices()
		}
	}
}
