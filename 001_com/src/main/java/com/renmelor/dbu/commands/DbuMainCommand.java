/*
 * Base for commands built on the Dbu0080 API object shared through the SystemObject. It creates
 * ChangeUserSpace and RetrieveUserSpace on first use from the current connection. On every get it
 * points them at a user space whose name comes from the session number, so setSessionNumber must
 * be called before those getters. The remaining getters read fields that a run of Dbu0080 left
 * behind; each catches and logs any exception and falls back to a fixed default instead of
 * throwing.
 */
package com.renmelor.dbu.commands;

import com.renmelor.dbu.SystemObject;
import com.renmelor.dbu.api.ChangeUserSpace;
import com.renmelor.dbu.api.Dbu0080;
import com.renmelor.dbu.api.RetrieveUserSpace;
import com.renmelor.dbu.datatypes.DbuConstant;

import org.apache.log4j.Logger;

public abstract class DbuMainCommand extends DbuCommand {
    protected ChangeUserSpace changeUserSpace;
    protected RetrieveUserSpace retrieveUserSpace;
    private String sessionNumber;
    private static Logger log = Logger.getLogger(DbuMainCommand.class);

    public DbuMainCommand(SystemObject so) {
        super(so);
    }

    protected ChangeUserSpace getChangeUserSpace() {

        // A failed constructor leaves the field null, and null is returned; the next call tries
        // again.
        if (changeUserSpace == null) {
            try {
                changeUserSpace = new ChangeUserSpace(this.getSysObject().getConnection());
            } catch (Exception e) {
                log.error("DbuMainCommand 33 " + e.getMessage() + "  " + e.getLocalizedMessage());
            }
        }
        if (changeUserSpace != null) {
            try {

                // Reset on each call so a reused instance follows the connection the SystemObject
                // holds now.
                changeUserSpace.set400(this.getSysObject().getConnection());
                // Builds the qualified name: the prefix plus the session number, padded with
                // spaces to 10 characters, then the library appended. A null session number makes
                // concat throw; the catch logs it and the object comes back without its name
                // updated.
                String nameLib = DbuConstant.userSpacePrefix.concat(this.getSessionNumber());
                nameLib = padRight(nameLib, ' ', 10);
                nameLib = nameLib.concat(DbuConstant.userSpaceLib);
                changeUserSpace.setNameLibAsString(nameLib);
                changeUserSpace.setForceAsString("0");
            } catch (Exception e) {
                log.error("DbuMainCommand 51 " + e.getMessage() + "  " + e.getLocalizedMessage());
            }
        }
        return changeUserSpace;
    }


    protected RetrieveUserSpace getRetrieveUserSpace() {
        if (retrieveUserSpace == null) {
            try {
                retrieveUserSpace = new RetrieveUserSpace(this.getSysObject().getConnection());
            } catch (Exception e) {
                log.error("DbuMainCommand 64 " + e.getMessage() + "  " + e.getLocalizedMessage());
            }
        }
        if (retrieveUserSpace != null) {
            try {
                String nameLib = DbuConstant.userSpacePrefix.concat(this.getSessionNumber());
                nameLib = padRight(nameLib, ' ', 10);
                nameLib = nameLib.concat(DbuConstant.userSpaceLib);
                retrieveUserSpace.setNameLibAsString(nameLib);
            } catch (Exception e) {
                log.error("DbuMainCommand 80 " + e.getMessage() + "  " + e.getLocalizedMessage());
            }
        }
        return retrieveUserSpace;
    }

    public String getDbKey() {
        String retVal = null;
        try {
            // Gives null when the read fails, unlike getMessage, which falls back to an empty
            // string.
            retVal = this.getDbu0080().getDbKeyAsString();
        } catch (Exception e) {
            log.error("DbuMainCommand 92 " + e.getMessage() + "  " + e.getLocalizedMessage());
        }
        return retVal;
    }


    protected Dbu0080 getDbu0080() {
        return this.getSysObject().getDbu0080();
    }


    public String getLibraryName() {
        String retVal = null;
        try {
            // The file field holds the file name in its first 10 characters and the library after
            // them, as GetApplicationCommand packs it; a field shorter than 10 characters throws
            // and null is returned.
            retVal = getDbu0080().getFileAsString().substring(10);
        } catch (Exception e) {
            log.error("DbuMainCommand 108 " + e.getMessage() + "  " + e.getLocalizedMessage());
        }
        return retVal;
    }


    public String getMemberName() {
        String retVal = null;
        try {
            retVal = getDbu0080().getMemberAsString();
        } catch (Exception e) {
            log.error("DbuMainCommand 119 " + e.getMessage() + "  " + e.getLocalizedMessage());
        }
        return retVal;
    }

    public String getMessage() {
        String retVal = "";
        try {
            retVal = getDbu0080().getMessageAsString();
        } catch (Exception e) {
            log.error("DbuMainCommand 130 " + e.getMessage() + "  " + e.getLocalizedMessage() + " retVal: " + retVal);
        }
        return retVal;
    }

    public String getOverrideFormat() {
        // *DBUAUT is returned only when reading the field throws.
        String retVal = "*DBUAUT";
        try {
            retVal = getDbu0080().getOverrideFormatAsString();
        } catch (Exception e) {
            log.error("DbuMainCommand 141 " + e.getMessage() + "  " + e.getLocalizedMessage());
        }
        return retVal;
    }

    public String getOverrideMode() {
        String retVal = "*DBUAUT";
        try {
            retVal = getDbu0080().getOverrideModeAsString();
        } catch (Exception e) {
            log.error("DbuMainCommand 152 " + e.getMessage() + "  " + e.getLocalizedMessage());
        }
        return retVal;
    }


    public boolean getRevokeAdd() {
        boolean retVal = false;
        try {
            // True only for *YES after trimming, in any letter case; any other value or a failure
            // gives false.
            if (getDbu0080().getRevokeAddAsString().trim().equalsIgnoreCase("*YES")) {
                retVal = true;
            }
        } catch (Exception e) {
            log.error("DbuMainCommand 165 " + e.getMessage() + "  " + e.getLocalizedMessage());
        }
        return retVal;
    }

    public boolean getRevokeChg() {
        boolean retVal = false;
        try {
            if (getDbu0080().getRevokeChgAsString().trim().equalsIgnoreCase("*YES")) {
                retVal = true;
            }
        } catch (Exception e) {
            log.error("DbuMainCommand 178 " + e.getMessage() + "  " + e.getLocalizedMessage());
        }
        return retVal;
    }

    public boolean getRevokeDlt() {
        // Defaults the other way from the two methods above: true unless the field reads *NO, and
        // true on failure as well.
        boolean retVal = true;
        try {
            if (getDbu0080().getRevokeDltAsString().trim().equalsIgnoreCase("*NO")) {
                retVal = false;
            }
        } catch (Exception e) {
            log.error("DbuMainCommand 191 " + e.getMessage() + "  " + e.getLocalizedMessage());
        }
        return retVal;
    }

    public void setPgmLibrary(String lib) {
        getDbu0080().setPgmLibrary(lib);
    }

    public int getEntries() {
        int retVal = 0;
        try {
            // An unparsable or space-padded count, or a failure, gives 0.
            retVal = Integer.parseInt(getDbu0080().getEntriesAsString());
        } catch (Exception e) {
            log.error("DbuMainCommand 206 " + e.getMessage() + "  " + e.getLocalizedMessage());
        }
        return retVal;
    }

    public String getSessionNumber() {
        return sessionNumber;
    }

    public void setSessionNumber(String sessionNumber) {
        this.sessionNumber = sessionNumber;
    }
}
