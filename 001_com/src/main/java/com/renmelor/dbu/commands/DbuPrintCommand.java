/*
 * Stages a print request's parameters on DBU0080 and runs it, padding each value to its fixed
 * width and upper-casing the file and library.
 */
package com.renmelor.dbu.commands;

import com.renmelor.dbu.SystemObject;
import com.renmelor.dbu.api.Dbu0080;
import com.renmelor.dbu.datatypes.DbuConstant;

import org.apache.log4j.Logger;

/**
 * Prints records of an open object on the system through DBU0080. parms order: file, library,
 * type, member, override format, mode, option, session number, records, op code (PRTREC).
 */
public class DbuPrintCommand extends DbuMainCommand {
    private static Logger log = Logger.getLogger(DbuPrintCommand.class);

    public DbuPrintCommand(SystemObject so) {
        super(so);
    }

    public void run(Object[] parms) {
        // Starts as failed, so any early exit or exception leaves the error set; only a complete
        // success clears it.
        setError(true);
        Dbu0080 api = getDbu0080();
        try {
            // File and library form one 20-character value, each padded to 10; for example, "cust"
            // and "lib" become "CUST" and "LIB" with trailing blanks.
            api.setFileAsString(padRight(((String) parms[0]).toUpperCase(), ' ', 10) + padRight(((String) parms[1]).toUpperCase(), ' ', 10));
            api.setDbuTypeAsString(padRight((String) parms[2], ' ', 7));
            api.setMemberAsString(padRight((String) parms[3], ' ', 10));
            api.setOverrideFormatAsString(padRight((String) parms[4], ' ', 7));
            api.setOverrideModeAsString(padRight((String) parms[5], ' ', 7));
            api.setOverrideOptionAsString(padRight((String) parms[6], ' ', 7));
            api.setSessionNumberAsString((String) parms[7]);
            api.setDbKeyAsString(((String) parms[8]).getBytes());
            api.setOpCodeAsString(padRight((String) parms[9], ' ', 8));
            // Success needs the call to run, the standard completion message and a blank command
            // message.
            if (api.runProgram() && api.getCompletionMsg().equals(DbuConstant.COMPLETION_MSG)
                    && getMessage().trim().length() == 0) {
                setError(false);
            }
        } catch (Exception e) {
            // Exceptions are only logged, so the error flag stays set.
            log.error("DbuPrintCommand " + e.getMessage());
        }
    }
}
