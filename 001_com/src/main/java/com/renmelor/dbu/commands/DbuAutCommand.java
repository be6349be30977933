/*
 * Sends a user, an operation code and a list string to the API object held by the SystemObject,
 * runs it, and splits the returned list into fixed 463-character records. Each record becomes a
 * DbuUserInfo, and these are gathered in the Vector read through getVectorResult. Any exception
 * sets the error flag. getErrorMsg and getMsgTxt read text from the api field that run sets;
 * before the first run that field is null, so the call throws inside the try and they return an
 * empty string.
 */
package com.renmelor.dbu.commands;

import com.ibm.as400.access.AS400;
import com.renmelor.dbu.SystemObject;
import com.renmelor.dbu.api.Dbu0062;
import com.renmelor.dbu.datatypes.DbuUserInfo;

import java.io.StringReader;
import java.util.Vector;

import org.apache.log4j.Logger;

public class DbuAutCommand extends DbuCommand {
    /**
     * Width of one record in the returned list; with a size of 3 the loop reads characters 0 to
     * 1388 (3 × 463).
     */
    private final static int BUFFER_SIZE = 463;
    private Vector vName = new Vector();
    private Dbu0062 api;
    private Vector result;
    private static Logger log = Logger.getLogger(DbuAutCommand.class);

    protected Dbu0062 getDbu0062() {
        return getSysObject().getDbu0062();
    }

    public DbuAutCommand(SystemObject so) {
        super(so);
    }

    public void run(Object[] parms) {
        vName = new Vector();
        try {
            api = getDbu0062();
            api.setUserAsString((String) parms[0]);
            api.setOpcodeAsString((String) parms[1]);
            api.setListAsString((String) parms[2]);
            api.runProgram();
            api.getCompletionMsg();

            // The count is parsed as it comes; a value that is not a plain integer throws, which
            // lands in the catch with an empty list.
            int size = Integer.parseInt(api.getSizeAsString());

            StringReader sr = new StringReader(api.getListAsString());
            char[] buffer = new char[BUFFER_SIZE];
            for (int i = 0; i < size; i++) {
                sr.read(buffer, 0, BUFFER_SIZE);
                // new String copies the characters, so reusing one buffer for every record leaves
                // earlier entries unchanged.
                String s = new String(buffer);
                DbuUserInfo userInfo = new DbuUserInfo(s, api.getAs400());

                vName.add(userInfo);
            }
        } catch (Exception e) {
            log.debug("DbuAutCommand 81 " + e.getMessage() + "  " + e.getLocalizedMessage());
            setError(true);
        }
        // This runs even after an exception, so the result holds whatever records were parsed
        // before the failure, and isError tells of it. Each run starts a new list.
        this.setVectorResult(vName);
    }

    protected void set400(AS400 as400) {
        getDbu0062().set400(as400);
    }

    public void setVectorResult(Vector newResult) {
        result = newResult;
    }

    public Vector getVectorResult() {
        return result;
    }

    public String getErrorMsg() {
        String retVal = "";
        try {
            retVal = api.getErrorAsString();
        } catch (Exception e) {
            log.debug("DbuAutCommand 91 " + e.getMessage() + "  " + e.getLocalizedMessage());
        }
        return retVal;
    }

    public String getMsgTxt() {
        String retVal = "";
        try {
            retVal = api.getMsgtxtAsString();
        } catch (Exception e) {
            log.debug("DbuAutCommand 100 " + e.getMessage() + "  " + e.getLocalizedMessage());
        }
        return retVal;

    }
}
