/*
 * Runs Dbu0119 with caller "C", reads the entry count it returns and cuts the list into fixed
 * 80-character records. Each record becomes a two-element vector holding the trimmed name and
 * location.
 */
package com.renmelor.dbu.commands;

import com.renmelor.dbu.SystemObject;
import com.renmelor.dbu.api.Dbu0119;

import java.io.StringReader;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Lists the relational database directory entries through the Dbu0119 API. Each 80-character
 * record holds the database name at 0 to 18 and its remote location at 18 to 80.
 */
public class ListServersCommand extends DbuCommand {
    private final static int BUFFER_SIZE = 80;
    private Vector result = new Vector();
    private static Logger log = Logger.getLogger(ListServersCommand.class);

    public ListServersCommand(SystemObject so) {
        super(so);
    }

    public void run(Object[] parms) {
        // Cleared on every run so that rows from an earlier run never mix in.
        result = new Vector();
        try {
            Dbu0119 api = new Dbu0119(getSysObject().getConnection(), getSysObject().getProgramLibrary());
            api.setCallerAsString("C");
            api.runProgram();
            // Example: a size of "  2" reads two records, characters 0 to 159 of the list.
            int size = Integer.parseInt(api.getSizeAsString().trim());
            StringReader sr = new StringReader(api.getListAsString());
            char[] buffer = new char[BUFFER_SIZE];
            for (int i = 0; i < size; i++) {
                sr.read(buffer, 0, BUFFER_SIZE);
                String s = new String(buffer);
                Vector v = new Vector();
                v.add(s.substring(0, 18).trim());
                v.add(s.substring(18, 80).trim());
                result.add(v);
            }
        } catch (Exception e) {
            log.error("Exception in listing servers: " + e.getMessage());
            // On failure, the rows parsed before the exception stay in the result.
            setError(true);
        }
    }

    public Vector getVectorResult() {
        return result;
    }
}
