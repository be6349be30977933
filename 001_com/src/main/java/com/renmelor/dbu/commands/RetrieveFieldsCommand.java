package com.renmelor.dbu.commands;

import com.renmelor.dbu.SystemObject;
import com.renmelor.dbu.api.Dbu0080;
import com.renmelor.dbu.api.RetrieveUserSpace;
import com.renmelor.dbu.datatypes.DbuConstant;
import com.renmelor.dbu.datatypes.DbuFieldInfo;

import java.util.Vector;

/**
 * Base for the commands that open an object through DBU0080: reads the field records and the
 * data records that the program leaves in the session's user space.
 */
public abstract class RetrieveFieldsCommand extends DbuMainCommand {
    private Vector fields = new Vector();
    private String strAccess;
    private String strMode;
    private String strFile;
    private String strLibrary;
    private String strType;

    public RetrieveFieldsCommand(SystemObject so) {
        super(so);
    }

    /** Reads entries field records of DbuFieldInfo.RECORD_SIZE characters from the user space. */
    protected void retrieveFileFields(int entries) throws Exception {
        RetrieveUserSpace rus = getRetrieveUserSpace();
        fields = new Vector();
        if (entries == 0 || !rus.retrieve(1, entries * DbuFieldInfo.RECORD_SIZE))
            return;
        String data = rus.getDataAsString();
        for (int i = 0; i < entries; i++)
            fields.add(new DbuFieldInfo(data.substring(i * DbuFieldInfo.RECORD_SIZE, (i + 1) * DbuFieldInfo.RECORD_SIZE)));
    }

    /**
     * Asks DBU0080 (op code READ) for up to count records of the open object and returns them as
     * rows: the record number, then the value of each field. Each record in the user space is a
     * 10-character record number followed by the record's bytes.
     */
    public Vector readRecords(int count) throws Exception {
        Vector rows = new Vector();
        Dbu0080 api = getDbu0080();
        api.setOpCodeAsString(padRight("READ", ' ', 8));
        api.setSessionNumberAsString(getSessionNumber());
        api.setEntriesAsString("" + count);
        if (!api.runProgram() || !api.getCompletionMsg().equals(DbuConstant.COMPLETION_MSG) || getMessage().trim().length() > 0)
            return rows;
        int recordLength = 0;
        for (Object f : fields)
            recordLength += ((DbuFieldInfo) f).getSize();
        int entries = getEntries();
        RetrieveUserSpace rus = getRetrieveUserSpace();
        if (entries == 0 || !rus.retrieve(1, entries * (10 + recordLength)))
            return rows;
        String data = rus.getDataAsString();
        for (int r = 0; r < entries; r++) {
            String record = data.substring(r * (10 + recordLength), (r + 1) * (10 + recordLength));
            Vector row = new Vector();
            row.add(record.substring(0, 10).trim());
            for (Object f : fields) {
                DbuFieldInfo field = (DbuFieldInfo) f;
                int start = 10 + field.getLocation() - 1;
                row.add(record.substring(start, start + field.getSize()));
            }
            rows.add(row);
        }
        return rows;
    }

    public Vector getFields() { return fields; }
    public String getStrAccess() { return strAccess; }
    public void setStrAccess(String strAccess) { this.strAccess = strAccess; }
    public String getStrMode() { return strMode; }
    public void setStrMode(String strMode) { this.strMode = strMode; }
    public String getStrFile() { return strFile; }
    public void setStrFile(String strFile) { this.strFile = strFile; }
    public String getStrLibrary() { return strLibrary; }
    public void setStrLibrary(String strLibrary) { this.strLibrary = strLibrary; }
    public String getStrType() { return strType; }
    public void setStrType(String strType) { this.strType = strType; }
}
