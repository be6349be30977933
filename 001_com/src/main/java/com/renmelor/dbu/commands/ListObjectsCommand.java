/*
 * Sends an object name, library and type to the Dbu0120 API, then cuts the returned list into
 * 76-character records, reading no more than the API's maximum count. Each kept record gives a
 * Vector of four trimmed fields (characters 0–10, 10–16, 16–26, 26–76) stored as detail, plus one
 * name in the Vector read by getVectorResult. For *RDB the API is asked for *FILE, and the name
 * comes from the last field instead of the first.
 */
package com.renmelor.dbu.commands;

import com.renmelor.dbu.SystemObject;
import com.renmelor.dbu.api.Dbu0120;

import java.io.StringReader;
import java.util.Vector;

import org.apache.log4j.Logger;

public class ListObjectsCommand extends DbuCommand {
    private final static int BUFFER_SIZE = 76;
    private Vector vName = new Vector();
    private Vector result;
    private Vector detail;
    private static Logger log = Logger.getLogger(ListObjectsCommand.class);

    public ListObjectsCommand(SystemObject systemObject) {
        super(systemObject);
    }

    protected Dbu0120 getDbu0120() {
        return getSysObject().getDbu0120();
    }

    public void run(Object[] parms) {
        log.debug("ListObjectsCommand.run");

        Vector r = new Vector();
        vName = new Vector();
        try {
            Dbu0120 api = getDbu0120();
            api.setObjectAsString(padRight(((String) parms[0]).toUpperCase(), ' ', 10));
            api.setLibraryAsString(padRight(((String) parms[1]).toUpperCase(), ' ', 10));
            // Upper-cased before the comparisons, so *rdb also selects the *RDB path.
            String type = ((String) parms[2]).toUpperCase();
            if (type.equals("*RDB")) {
                api.setTypeAsString(padRight("*FILE", ' ', 7));
            } else {
                api.setTypeAsString(padRight(type, ' ', 7));
            }
            api.setCallerAsString("C");

            api.runProgram();
            api.getCompletionMsg();

            int size = Integer.parseInt(api.getSizeAsString().trim());
            String list = api.getListAsString();
            StringReader sr = new StringReader(list);
            char[] buffer = new char[BUFFER_SIZE];
            Vector v;
            int max = api.getMaxCount();
            // Stops at the smaller of size and max: with size 120 and max 100, 100 records are
            // read and the message below is logged.
            for (int i = 0; i < size && i < max; i++) {
                v = new Vector();
                sr.read(buffer, 0, BUFFER_SIZE);

                String s = new String(buffer);
                if (!type.equals("*RDB")) {
                    // Records with a blank name field are skipped, so the lists can hold fewer
                    // entries than the records read.
                    if (!s.substring(0, 10).trim().equals("")) {
                        v.add(s.substring(0, 10).trim());
                        vName.add(s.substring(0, 10).trim());
                        v.add(s.substring(10, 16).trim());
                        v.add(s.substring(16, 26).trim());
                        v.add(s.substring(26, 76).trim());
                        r.add(v);
                    }
                } else {
                    // For *RDB a record is kept only when its last field is not blank, and that
                    // field is the listed name.
                    if (!s.substring(26, 76).trim().equals("")) {
                        v.add(s.substring(0, 10).trim());
                        v.add(s.substring(10, 16).trim());
                        v.add(s.substring(16, 26).trim());
                        v.add(s.substring(26, 76).trim());
                        vName.add(s.substring(26, 76).trim());
                        r.add(v);
                    }
                }
            }
            // Only logged; the error flag is not set, and the first max records are returned.
            if (size > max) {
                log.error("Error " + size + " files exist." + "  Only " + max + " files can be listed.");
            }
        } catch (Exception e) {
            log.error("Exception in listing objects: " + e.getMessage());
            setError(true);
        }
        // detail and vName are fresh for each run.
        this.setDetail(r);
        this.setVectorResult(vName);
    }

    public void setVectorResult(Vector newResult) {
        result = newResult;
    }

    public Vector getVectorResult() {
        return result;
    }

    public Vector getDetail() {
        return detail;
    }

    public void setDetail(Vector detail) {
        this.detail = detail;
    }
}
