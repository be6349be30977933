package com.renmelor.dbu.datatypes;

/**
 * Names shared by the DBU program calls and commands.
 */
public class DbuConstant {
    /** Prefix of the session's user space; the session number follows it. */
    public static final String userSpacePrefix = "DBUDTA";
    /** Library of the session's user space. */
    public static final String userSpaceLib = "QTEMP";
    /** The completion message DbuPgmCall subclasses set when the program ran. */
    public static final String COMPLETION_MSG = "Program called ok.";
}
