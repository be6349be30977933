/*
 * Represents one object opened for editing; buildData fills it from the system. It takes a session
 * number from its SystemObject and runs GetApplicationCommand with the object's names and current
 * format and mode. It copies back the field list, heading and overrides, derives the column order,
 * the key field indexes and a one-row format summary, and then reads the first records. Until
 * buildData runs, the field, key, format and data getters return their empty defaults. The error
 * flag and message report how the build went.
 */
package com.renmelor.dbu;

import com.renmelor.dbu.commands.GetApplicationCommand;
import com.renmelor.dbu.datatypes.DbuFieldInfo;
import com.renmelor.dbu.datatypes.DbuMetaData;
import com.renmelor.dbu.groovy.utilities.GroovyUtilities;

import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * An object (file member, data area, ...) opened for viewing and editing. buildData opens it
 * through DBU0080 in a session of its system and reads its fields and records. Each row of the
 * current data is the record number followed by the value of each field.
 */
public class EditObject extends ChildObject
{
 private String objLib;
 private String objType;
 /**
  * Member sent to startSession and the command, and placed last in the context; it defaults to the
  * first member.
  */
 private String objMem = "*FIRST";
 private String objFmt = "";
 private boolean open;
 private boolean alreadyProcessed;
 private boolean application;
 private String appName;
 private Object app;
 private String closeMessage;
 /**
  * Format and mode are sent to the command; after a successful build they hold the trimmed
  * overrides it returned.
  */
 private String cfgFormat = "*DBUAUT";
 private String cfgMode = "*DBUAUT";
 private String heading = "Text";
 private String hexMode = GroovyUtilities.HEX_OFF;
 private boolean editMode;
 private boolean modalEditMode;
 private String sessNum;
 private boolean error;
 private String buildErrorMessage = "";
 private boolean rvkAdd;
 private Vector formats = new Vector();
 private Vector fields = new Vector();
 private DbuMetaData metaData = new DbuMetaData(fields);
 private Vector currentData = new Vector();
 private int[] orderArray = new int[0];
 private int[] keys = new int[0];
 private Vector typeList;
 private Vector lengthList;
 private static Logger log = Logger.getLogger(EditObject.class);

 public EditObject(String name, String lib, String type)
   {
    super(name);
    this.objLib = lib;
    this.objType = type;
   }

 /**
  * For an object listed under a relational database server: source names the list it came from
  * (".RDB") and is written to the log only.
  */
 public EditObject(String source, String name, String lib, String type)
   {
    this(name, lib, type);
    log.debug("EditObject " + name + " from " + source);
   }

 /**
  * Joins system name, IP address, library, type, name and member with '-';
  * SystemObject.endSessionByContext splits it on '-' and matches parts 2 to 5 against its session
  * entries.
  */
 public String getContext()
   {
    SystemObject system = (SystemObject) getSystem();
    return system.getName() + "-" + system.getIpAddress() + "-" + objLib + "-" + objType + "-" + getName() + "-" + objMem;
   }

 /**
  * Opens the object in a new session of its system and reads its fields and up to rowCount
  * records. On failure isError is true and getBuildErrorMessage tells why.
  */
 public void buildData(int rowCount)
   {
    SystemObject system = (SystemObject) getSystem();
    // A null number means the system had no free session slot, so nothing is sent to the program.
    sessNum = system.startSession(objLib, objType, getName(), objMem);
    if (sessNum == null)
      {
       error = true;
       buildErrorMessage = "Maximum concurrent sessions exceeded";
       return;
      }
    GetApplicationCommand command = new GetApplicationCommand(system);
    command.run(new Object[] {getName(), objLib, objType, objMem, cfgFormat, cfgMode, "*DBUAUT", sessNum, ""});
    if (command.isError())
      {
       error = true;
       // Prefers the command's error message and falls back to its trimmed general message when
       // that is null.
       buildErrorMessage = command.getErrorMessage() != null ? command.getErrorMessage() : command.getMessage().trim();
       return;
      }
    fields = command.getFields();
    // Rebuilt so the metadata describes the fields just read rather than the empty initial list.
    metaData = new DbuMetaData(fields);
    heading = command.getColumnText();
    cfgFormat = command.getOverrideFormat().trim();
    cfgMode = command.getOverrideMode().trim();
    rvkAdd = command.getRevokeAdd();
    String dbKey = command.getDbKey();
    // Takes characters 7 to 16 of the db key, trimmed: a key of 12 characters gives characters 7
    // to 11, and one of 7 or fewer characters gives an empty format.
    objFmt = dbKey.length() > 7 ? dbKey.substring(7, Math.min(17, dbKey.length())).trim() : "";

    // Identity order: with three fields, orderArray is {0, 1, 2}.
    orderArray = new int[fields.size()];
    Vector<Integer> keyList = new Vector<Integer>();
    int recordLength = 0;
    for (int i = 0; i < fields.size(); i++)
      {
       orderArray[i] = i;
       DbuFieldInfo field = (DbuFieldInfo) fields.get(i);
       recordLength += field.getSize();
       // Fields with key sequence 0 are not keys; the others are inserted into keyList so it stays
       // sorted by key sequence, a new field going before any earlier one with the same sequence.
       // Example: sequences 0, 2, 1 give keys {2, 1}.
       if (field.getKeySequence() > 0)
         {
          int at = 0;
          while (at < keyList.size() && ((DbuFieldInfo) fields.get(keyList.get(at))).getKeySequence() < field.getKeySequence())
            at++;
          keyList.add(at, i);
         }
      }
    keys = new int[keyList.size()];
    for (int i = 0; i < keys.length; i++)
      keys[i] = keyList.get(i);

    // Single format row: format name, object name, library, record length and field count, all as
    // strings; fields of sizes 10 and 5 give "15" and "2".
    Vector format = new Vector();
    format.add(objFmt);
    format.add(getName());
    format.add(objLib);
    format.add("" + recordLength);
    format.add("" + fields.size());
    formats = new Vector();
    formats.add(format);
    // A read failure keeps the fields, keys and formats already set but marks the build as failed.
    try
      {
       currentData = command.readRecords(rowCount);
      }
    catch (Exception e)
      {
       error = true;
       buildErrorMessage = "Error reading " + getName() + ": " + e.getMessage();
      }
   }

 public void setOpen(boolean open) { this.open = open; }
 public void setAlreadyProcessed(boolean alreadyProcessed) { this.alreadyProcessed = alreadyProcessed; }
 public boolean isAlreadyProcessed() { return alreadyProcessed; }
 public void setObjMem(String objMem) { this.objMem = objMem; }
 public void setApplication(boolean application) { this.application = application; }
 public boolean isApplication() { return application; }
 public void setAppName(String appName) { this.appName = appName; }
 public String getAppName() { return appName; }
 public void setApp(Object app) { this.app = app; }
 public String getCloseMessage() { return closeMessage; }
 public void setCloseMessage(String closeMessage) { this.closeMessage = closeMessage; }
 public Vector getCurrentData() { return currentData; }
 public Vector getFields() { return fields; }
 public int[] getOrderArray() { return orderArray; }
 public String getHeading() { return heading; }
 public DbuMetaData getMetaData() { return metaData; }
 public void setTypeList(Vector typeList) { this.typeList = typeList; }
 public void setLengthList(Vector lengthList) { this.lengthList = lengthList; }
 public String getHexMode() { return hexMode; }
 public boolean getEditMode() { return editMode; }
 public boolean getModalEditMode() { return modalEditMode; }
 /**
  * True only when the mode is exactly "*ADD", whether it came as the trimmed override from
  * buildData or through setCfgMode.
  */
 public boolean getAddMode() { return "*ADD".equals(cfgMode); }
 public Vector getFormats() { return formats; }
 public int getNumberOfFields() { return fields.size(); }
 public String getObjFmt() { return objFmt; }
 public int getNumOfKeys() { return keys.length; }
 public int[] getKeys() { return keys; }
 public String getObjName() { return getName(); }
 public String getObjLib() { return objLib; }
 public String getObjType() { return objType; }
 public String getObjMem() { return objMem; }
 public String getCfgFormat() { return cfgFormat; }
 public String getCfgMode() { return cfgMode; }
 public void setCfgMode(String cfgMode) { this.cfgMode = cfgMode; }
 public String getSessNumAsString() { return sessNum; }
 public boolean isError() { return error; }
 public String getBuildErrorMessage() { return buildErrorMessage; }
 public boolean isRvkAdd() { return rvkAdd; }
}
