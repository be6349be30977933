/*
 * Runs the Dbu0080 API with the GETAPP opcode for a file, library, type, member and override
 * settings. On a clean completion it loads the file's fields and copies access, mode, file,
 * library and type into the inherited state. The error flag is raised at the start of run and
 * cleared only on that success path, so every other outcome leaves isError true. getColumnText and
 * isSubset decode parts of the db key that the API returns.
 */
package com.renmelor.dbu.commands;

import com.renmelor.dbu.SystemObject;
import com.renmelor.dbu.api.Dbu0080;
import com.renmelor.dbu.datatypes.DbuConstant;

import java.io.IOException;

import org.apache.log4j.Logger;

public class GetApplicationCommand extends RetrieveFieldsCommand {
    protected String errorMessage;
    private static Logger log = Logger.getLogger(GetApplicationCommand.class);

    public GetApplicationCommand(SystemObject so) {
        super(so);
    }

    /**
     * In *SGL format the code is the key's first 3 characters, otherwise everything after them;
     * for example, a trimmed key TXTHDG gives HDG and so Column Headings. Anything unmatched,
     * including a failure, maps to Text.
     */
    public String getColumnText() {
        String retVal = "TXT";
        try {
            retVal = this.getDbu0080().getDbKeyAsString().trim();
            if (this.getDbu0080().getOverrideFormatAsString().trim().equals("*SGL")) {
                retVal = retVal.substring(0, 3);
            } else {
                retVal = retVal.substring(3);
            }
        } catch (Exception e) {
            log.error(e.getMessage() + "  " + e.getLocalizedMessage());
        }
        if (retVal.equals("FLD")) {
            retVal = "Field Name";
        } else if (retVal.equals("HDG")) {
            retVal = "Column Headings";
        } else if (retVal.equals("ALS")) {
            retVal = "Alias";
        } else {
            retVal = "Text";
        }
        return retVal;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isSubset() {
        boolean retVal = false;
        try {
            // Reads the seventh character; a key shorter than 7 characters throws and gives false.
            retVal = this.getDbu0080().getDbKeyAsString().trim().substring(6, 7).equals("Y");
        } catch (Exception e) {
            log.error(e.getMessage() + "  " + e.getLocalizedMessage());
        }
        return retVal;
    }

    public void run(Object[] parms) {
        this.setError(true);
        Dbu0080 api = getDbu0080();
        try {

            // Parameter order: 0 file, 1 library, 2 type, 3 member, 4 to 6 override format, mode
            // and option, 7 session number, 8 db key.
            String file = (String) parms[0];
            String type = (String) parms[2];
            String library = (String) parms[1];
            file = padRight(file.toUpperCase(), ' ', 10);
            library = padRight(library.toUpperCase(), ' ', 10);
            // File then library, each upper-cased and padded to 10, form the 20-character field
            // that is later split back at position 10.
            file = file.concat(library);
            api.setFileAsString(file);

            // These file and database type codes are all sent as *FILE.
            if (type.equals("*FILEP") || type.equals("*FILEL") || type.equals("PF") || type.equals("LF") || type.equals("DDMF") || type.equals("*RDB")) {
                api.setDbuTypeAsString(padRight("*FILE", ' ', 7));
            } else {
                api.setDbuTypeAsString(padRight(type, ' ', 7));
            }

            api.setMemberAsString(padRight((String) parms[3], ' ', 10));
            api.setOverrideFormatAsString(padRight((String) parms[4], ' ', 7));
            api.setOverrideModeAsString(padRight((String) parms[5], ' ', 7));
            api.setOverrideOptionAsString(padRight((String) parms[6], ' ', 7));
            api.setOpCodeAsString(padRight("GETAPP", ' ', 8));
            api.setSessionNumberAsString((String) parms[7]);
            api.setDbKeyAsString(((String) parms[8]).getBytes());
            // Stored so the user-space getters of DbuMainCommand build their name from this
            // session.
            setSessionNumber((String) parms[7]);
            if (api.runProgram()) {
                try {
                    if (api.getCompletionMsg().equals(DbuConstant.COMPLETION_MSG)) {
                        if (this.getMessage().trim().length() == 0) {
                            super.retrieveFileFields(Integer.parseInt(api.getEntriesAsString()));
                            this.setStrAccess(api.getAccessAsString().trim());
                            this.setStrMode(api.getOverrideModeAsString());
                            String fileLib = api.getFileAsString();
                            this.setStrFile(fileLib.substring(0, 10));
                            this.setStrLibrary(fileLib.substring(10));
                            this.setStrType(api.getDbuTypeAsString());
                            this.setError(false);
                        } else {
                            // A non-empty message means the call failed; the trimmed db key is
                            // kept as the error text and the flag stays set.
                            errorMessage = api.getDbKeyAsString().trim();
                        }
                    }


                    // Logged whether or not the completion matched; for the four column codes,
                    // only the key from its eighth character on is shown.
                    String dbKey = api.getDbKeyAsString();
                    String columnCode = dbKey.substring(0, 3);
                    if (columnCode.equals("TXT") || columnCode.equals("FLD") || columnCode.equals("BTH") || columnCode.equals("ALS")) {
                        log.info("GetApplicationCommand db key " + dbKey.substring(7).trim());
                    } else {
                        log.info("GetApplicationCommand 169 " + dbKey.trim());
                    }
                } catch (Exception e) {
                    log.error(e.getMessage() + "  " + e.getLocalizedMessage());
                }
            } else {
                log.error("Retrieve Fields Error API failed.");
            }
        } catch (IOException ioe) {
            log.error("Stack Trace: ", ioe);
        } catch (Exception e) {
            log.error(e.getMessage() + "  " + e.getLocalizedMessage());
        }
    }
}
