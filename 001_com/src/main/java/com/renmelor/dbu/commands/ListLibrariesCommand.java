/*
 * Sends an upper-cased, padded library name with caller code C to the Dbu0121 API, keeps its
 * completion message, and cuts the returned list into 65-character records. Each record gives a
 * three-item Vector (characters 0–10, 10–15 and 15–50) stored through setResult. The record's
 * first 10 characters also go into the name Vector read by getVectorResult. Both are set even
 * after an exception, holding the records parsed so far.
 */
package com.renmelor.dbu.commands;

import com.ibm.as400.access.AS400;
import com.renmelor.dbu.SystemInfo;
import com.renmelor.dbu.SystemObject;
import com.renmelor.dbu.api.Dbu0121;

import java.io.StringReader;
import java.util.Vector;

import org.apache.log4j.Logger;

public class ListLibrariesCommand extends DbuCommand {
    private final static int BUFFER_SIZE = 65;
    /**
     * systemInfo and schemaRule are only stored and returned here; run does not read them.
     */
    private SystemInfo systemInfo;
    private int schemaRule;
    private Vector vName = new Vector();
    private Vector result;
    private String message = "";
    private static Logger log = Logger.getLogger(ListLibrariesCommand.class);

    protected Dbu0121 getDbu0121() {
        return getSysObject().getDbu0121();
    }

    public ListLibrariesCommand(SystemObject so) {
        super(so);
    }

    public void run(Object[] parms) {
        log.debug("ListLibrariesCommand.run");

        Vector r = new Vector();
        vName = new Vector();
        try {
            Dbu0121 api = getDbu0121();
            api.setLibraryAsString(padRight(((String) parms[0]).toUpperCase(), ' ', 10));
            api.setCallerAsString("C");

            api.runProgram();
            message = api.getCompletionMsg();

            // Parsed without trimming; a count that won't parse throws and leaves both lists
            // empty.
            int size = Integer.parseInt(api.getSizeAsString());
            String list = api.getListAsString();
            StringReader sr = new StringReader(list);
            char[] buffer = new char[BUFFER_SIZE];
            Vector v;
            for (int i = 0; i < size; i++) {
                v = new Vector();
                sr.read(buffer, 0, BUFFER_SIZE);

                String s = new String(buffer);
                // The last 15 characters of each 65-character record are not read.
                v.add(s.substring(0, 10));
                vName.add(s.substring(0, 10));
                v.add(s.substring(10, 15));
                v.add(s.substring(15, 50));
                r.add(v);
            }
        } catch (Exception e) {
            log.error("Exception in listing libraries " + e.getMessage());
            e.printStackTrace();
            setError(true);
        }
        setResult(r);
        this.setVectorResult(vName);
    }

    protected void set400(AS400 as400) {
        getDbu0121().set400(as400);
    }

    public void setVectorResult(Vector newResult) {
        result = newResult;
    }

    public Vector getVectorResult() {
        return result;
    }

    public SystemInfo getSystemInfo() {
        return systemInfo;
    }

    public void setSystemInfo(SystemInfo systemInfo) {
        this.systemInfo = systemInfo;
    }

    public int getSchemaRule() {
        return schemaRule;
    }

    public void setSchemaRule(int schemaRule) {
        this.schemaRule = schemaRule;
    }

    /**
     * Completion message of the last run; empty before the first run.
     */
    public String getMessage() {
        return message;
    }

    public boolean hasError() {
        return error;
    }

}
