package com.renmelor.dbu.api;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.ObjectDoesNotExistException;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.as400.access.Trace;

import java.beans.PropertyVetoException;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 *
 * This class represents a call to DBU0080 (pgmCall DBU0080).<br><br>
 *
 * All parameters to this call can be set separately.
 *
 */

public class Dbu0080 extends DbuPgmCall {
  private ProgramCall pgmCall = null;
  /**
   * Slot i in parmList, tempList and the getters is the same program parameter, from File at 0 to
   * DbKey at 14. Changing an index in one place but not the others swaps values between
   * parameters. The array stays empty until the first runProgram.
   */
  private ProgramParameter [] parmList = null;
  /**
   * Setters only stage inputs here and nothing is converted until runProgram. Slot 14 is never
   * used because DbKey is held in key instead.
   */
  private String [] tempList = null;
  /**
   * Holds the messages from the most recent run, whether it succeeded or failed. It is only used
   * for logging.
   */
  private AS400Message[] messageList = null;
 
  /**
   * The array is kept by reference, so changing it after setDbKeyAsString and before runProgram
   * changes what is sent.
   */
  private byte [] key = null;
  /**
   * Handed to pgmCall at the start of every run. It stays 0 until setTimeOut is called.
   */
  private int timeOut = 0;
    
  // parameters
  private AS400Text  File = null;
  private AS400Text  DbuType = null;
  private AS400Text  Member = null;
  private AS400Text  OverrideFormat = null;
  private AS400Text  OverrideMode = null;
  private AS400Text  OverrideOption = null;
  private AS400Text  RevokeAdd = null;
  private AS400Text  RevokeChg = null;
  private AS400Text  RevokeDlt = null;
  private AS400Text  OpCode = null;
  private AS400Text  SessionNumber = null;
  private AS400Text  Message = null;
  private AS400Text  Entries = null;
  private AS400Text  Access = null;
  private AS400Text  DbKey = null;
  /**
   * Decides how key is encoded when the parameters are built. It is false by default, so the key
   * is treated as text.
   */
  private boolean inEBCDIC = false;
    
  private static Logger log = Logger.getLogger(Dbu0080.class);

  /**
   *
   * Constructor.<br><br>
   * 
   * @param sysName SystemName Representation
   * @param pgmLib Library name containing the DBU0080 program
   *
   */

  public Dbu0080 (AS400 sysName, String pgmLib) {
    super(sysName, pgmLib);
    
    setPgmName("DBU0080");
    pgmCall  = new ProgramCall(getAs400());
    // Fifteen slots, one per program parameter, in the order the program receives them.
    parmList = new ProgramParameter[15];
    tempList = new String[15];
    
    // Every input starts blank, so a run can go ahead with only some setters called.
    try {
      setFileAsString ("");
      setDbuTypeAsString( "");
      setMemberAsString( "");
      setOverrideFormatAsString( "");
      setOverrideModeAsString( "");
      setOverrideOptionAsString( "");
      setRevokeAddAsString( "");
      setRevokeChgAsString( "");
      setRevokeDltAsString( "");
      setOpCodeAsString( "");
      setSessionNumberAsString( "");
      setMessageAsString( "");
      setEntriesAsString( "");
      setAccessAsString( "");
      setDbKeyAsString( new byte[0]);
	    
    } catch (Exception e) {
      log.debug("Error Creating Dbu0080 instance " + e.getMessage() );
    }
  }
    
  /**
   *
   * Clears All parameters and sets values to empty.<br><br>
   * 
   */

  public void clear() {

    // Only the inputs are reset. inEBCDIC, the time-out and the output of the last run are kept,
    // so getters still return the previous call's results until the next runProgram.
    try {
      setFileAsString ("");
      setDbuTypeAsString( "");
      setMemberAsString( "");
      setOverrideFormatAsString( "");
      setOverrideModeAsString( "");
      setOverrideOptionAsString( "");
      setRevokeAddAsString( "");
      setRevokeChgAsString( "");
      setRevokeDltAsString( "");
      setOpCodeAsString( "");
      setSessionNumberAsString( "");
      setMessageAsString( "");
      setEntriesAsString( "");
      setAccessAsString( "");
      setDbKeyAsString( new byte[0]);
	    
    } catch (Exception e) {
      log.debug("Error Clearing Dbu0080 " + e.getMessage() );
    }
    
  }
    
  /**
   *
   * Gets Access value after call is made.  Use after call to get a value.<br><br>
   * 
   * @return String value of Access
   *
   */
  
  public String getAccessAsString() throws Exception {
    // Decodes slot 13's output from the last run. Before the first runProgram both Access and
    // parmList[13] are null, so this throws NullPointerException. The same holds for every getter
    // below.
    String tempStr = (String)Access.toObject(parmList[13].getOutputData());
    log.debug("getAccessAsString " + tempStr);
    return tempStr;
  }

  /**
   *
   * Gets DbKey value after call is made.  Use after call to get a value.<br><br>
   * 
   * @return String value of DbKey
   *
   */
  
  public String getDbKeyAsString() throws Exception {
    // The output is always decoded as text in the system's CCSID, whatever setInEBCDIC was set to.
    String tempStr = (String)DbKey.toObject(parmList[14].getOutputData());
    log.debug("getDbKeyAsString " + tempStr);
    return tempStr;
  }

  /**
   *
   * Gets DbuType value after call is made.  Use after call to get a value.<br><br>
   * 
   * @return String value of DbuType
   *
   */
  
  public String getDbuTypeAsString() throws Exception {
    String tempStr = (String)DbuType.toObject(parmList[1].getOutputData());
    log.debug("getDbuTypeAsString " + tempStr);
    return tempStr;
  }

  /**
   *
   * Gets Entries value after call is made.  Use after call to get a value.<br><br>
   * 
   * @return String value of Entries
   *
   */
  
  public String getEntriesAsString() throws Exception {
    String tempStr = (String)Entries.toObject(parmList[12].getOutputData());
    log.debug("getEntriesAsString " + tempStr);
    return tempStr;
  }

  /**
   *
   * Gets File value after call is made.  Use after call to get a value.<br><br>
   * 
   * @return String value of File
   *
   */
  
  public String getFileAsString() throws Exception {
    String tempStr = (String)File.toObject(parmList[0].getOutputData());
    log.debug("getFileAsString " + tempStr);
    return tempStr;
  }

  /**
   *
   * Gets Member value after call is made.  Use after call to get a value.<br><br>
   * 
   * @return String value of Member
   *
   */
  
  public String getMemberAsString() throws Exception {
    String tempStr = (String)Member.toObject(parmList[2].getOutputData());
    log.debug("getMemberAsString " + tempStr);
    return tempStr;
  }

  /**
   *
   * Gets Message value after call is made.  Use after call to get a value.<br><br>
   * 
   * @return String value of Message
   *
   */
  
  public String getMessageAsString() throws Exception {
    String tempStr = (String)Message.toObject(parmList[11].getOutputData());
    log.debug("getMessageAsString " + tempStr);
    return tempStr;
  }

  /**
   *
   * Gets OpCode value after call is made.  Use after call to get a value.<br><br>
   * 
   * @return String value of OpCode
   *
   */
  
  public String getOpCodeAsString() throws Exception {
    String tempStr = (String)OpCode.toObject(parmList[9].getOutputData());
    log.debug("getOpCodeAsString " + tempStr);
    return tempStr;
  }

  /**
   *
   * Gets OverrideFormat value after call is made.  Use after call to get a value.<br><br>
   * 
   * @return String value of OverrideFormat
   *
   */
  
  public String getOverrideFormatAsString() throws Exception {
    String tempStr = (String)OverrideFormat.toObject(parmList[3].getOutputData());
    log.debug("getOverrideFormatAsString " + tempStr);
    return tempStr;
  }

  /**
   *
   * Gets OverrideMode value after call is made.  Use after call to get a value.<br><br>
   * 
   * @return String value of OverrideMode
   *
   */
  
  public String getOverrideModeAsString() throws Exception {
    String tempStr = (String)OverrideMode.toObject(parmList[4].getOutputData());
    log.debug("getOverrideModeAsString " + tempStr);
    return tempStr;
  }

  /**
   *
   * Gets OverrideOption value after call is made.  Use after call to get a value.<br><br>
   * 
   * @return String value of OverrideOption
   *
   */
  
  public String getOverrideOptionAsString() throws Exception {
    String tempStr = (String)OverrideOption.toObject(parmList[5].getOutputData());
    log.debug("getOverrideOptionAsString " + tempStr);
    return tempStr;
  }

  /**
   *
   * Gets RevokeAdd value after call is made.  Use after call to get a value.<br><br>
   * 
   * @return String value of RevokeAdd
   *
   */
  
  public String getRevokeAddAsString() throws Exception {
    String tempStr = (String)RevokeAdd.toObject(parmList[6].getOutputData());
    log.debug("getRevokeAddAsString " + tempStr);
    return tempStr;
  }

  /**
   *
   * Gets RevokeChg value after call is made.  Use after call to get a value.<br><br>
   * 
   * @return String value of RevokeChg
   *
   */
  
  public String getRevokeChgAsString() throws Exception {
    String tempStr = (String)RevokeChg.toObject(parmList[7].getOutputData());
    log.debug("getRevokeChgAsString " + tempStr);
    return tempStr;
  }

  /**
   *
   * Gets RevokeDlt value after call is made.  Use after call to get a value.<br><br>
   * 
   * @return String value of RevokeDlt
   *
   */
  
  public String getRevokeDltAsString() throws Exception {
    String tempStr = (String)RevokeDlt.toObject(parmList[8].getOutputData());
    log.debug("getRevokeDltAsString " + tempStr);
    return tempStr;
  }

  /**
   *
   * Setup the AS400Text parameters for passing strings and forming return strings.<br><br>
   * 
   */

  private void initializeAS400TextParameters() {
    
    // These are recreated on every run. Each length is the fixed byte width of that parameter, and
    // together they come to 678 bytes. Changing one changes the layout the program receives.
    File = new AS400Text(20, getAs400() );
    DbuType = new AS400Text(7, getAs400() );
    Member = new AS400Text(10, getAs400() );
    OverrideFormat = new AS400Text(7, getAs400() );
    OverrideMode = new AS400Text(7, getAs400() );
    OverrideOption = new AS400Text(7, getAs400() );
    RevokeAdd = new AS400Text(4, getAs400() );
    RevokeChg = new AS400Text(4, getAs400() );
    RevokeDlt = new AS400Text(4, getAs400() );
    OpCode = new AS400Text(8, getAs400() );
    SessionNumber = new AS400Text(1, getAs400() );
    Message = new AS400Text(75, getAs400() );
    Entries = new AS400Text(5, getAs400() );
    Access = new AS400Text(7, getAs400() );
    DbKey = new AS400Text(512, getAs400() );
      
    // If a conversion throws, the failure is logged and thrown on to runProgram's caller, so the
    // call does not go ahead with the previous run's parameters.
    try {
      // Each parameter sends its converted input and receives back as many bytes as its field
      // width.
      parmList[0] = new ProgramParameter(File.toBytes(tempList[0]), File.getByteLength());
      parmList[1] = new ProgramParameter(DbuType.toBytes(tempList[1]), DbuType.getByteLength());
      parmList[2] = new ProgramParameter(Member.toBytes(tempList[2]), Member.getByteLength());
      parmList[3] = new ProgramParameter(OverrideFormat.toBytes(tempList[3]), OverrideFormat.getByteLength());
      parmList[4] = new ProgramParameter(OverrideMode.toBytes(tempList[4]), OverrideMode.getByteLength());
      parmList[5] = new ProgramParameter(OverrideOption.toBytes(tempList[5]), OverrideOption.getByteLength());
      parmList[6] = new ProgramParameter(RevokeAdd.toBytes(tempList[6]), RevokeAdd.getByteLength());
      parmList[7] = new ProgramParameter(RevokeChg.toBytes(tempList[7]), RevokeChg.getByteLength());
      parmList[8] = new ProgramParameter(RevokeDlt.toBytes(tempList[8]), RevokeDlt.getByteLength());
      parmList[9] = new ProgramParameter(OpCode.toBytes(tempList[9]), OpCode.getByteLength());
      parmList[10] = new ProgramParameter(SessionNumber.toBytes(tempList[10]), SessionNumber.getByteLength());
      parmList[11] = new ProgramParameter(Message.toBytes(tempList[11]), Message.getByteLength());
      parmList[12] = new ProgramParameter(Entries.toBytes(tempList[12]), Entries.getByteLength());
      parmList[13] = new ProgramParameter(Access.toBytes(tempList[13]), Access.getByteLength());
      // Raw bytes go out exactly as given, with no code-page conversion, and 512 bytes come back.
      if (inEBCDIC) {
	parmList[14] = new ProgramParameter(key, DbKey.getByteLength());
      }else {
	// Text path: the bytes are first read as a Java string in the JVM's default charset, then
	// converted to the system's CCSID for the 512-byte field.
	parmList[14] = new ProgramParameter(DbKey.toBytes(new String(key)), DbKey.getByteLength());
      }	    
        
    }catch (Exception e) {
      log.debug("Error initializing Dbu0080 " + e.getMessage() + "  " + e.getLocalizedMessage());
      throw e;
    }
        
  }
    
  /**
   *
   * Make the call to the program and return the result.<br><br>
   * 
   * @return true - Success<br>
   * false - Program call failed e.g. invalid Object name
   *
   */
  public boolean runProgram() 
    throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException,
	   IOException, PropertyVetoException, ObjectDoesNotExistException {
        
    // setProgram receives the parmList array before initializeAS400TextParameters refills its
    // slots. That method replaces elements in place and never reallocates the array.
    pgmCall.setProgram(getCompleteName(), parmList);
    // The time-out is applied again on each run, so a later setTimeOut takes effect on the next
    // call.
    pgmCall.setTimeOut( timeOut );
        
    // Staged inputs are converted only here, so setter calls made after this point wait for the
    // next run.
    initializeAS400TextParameters();
        
    try {
      // Trace settings are static. They stay on for the whole JVM after this call and are switched
      // on again on every run.
      Trace.setTraceDiagnosticOn(true);
      Trace.setTraceInformationOn(true);
      Trace.setTraceWarningOn(true);
      Trace.setTraceErrorOn(true);
      Trace.setTraceDatastreamOn(true);
      // A false result from run means the program did not complete successfully. Its messages are
      // logged before returning.
      if (pgmCall.run() != true) {

	messageList = pgmCall.getMessageList();
	for (int i = 0; i < messageList.length; ++i) {
	  log.debug("Error Message " + i + "  " + messageList[i]);
	}

	setCompletionMsg("Program call failed.");
	log.debug("442 Program call failed.");
	return false;
      }else {
	messageList = pgmCall.getMessageList();
	for (int i = 0; i < messageList.length; ++i) {
	  log.debug("Success Message " + i + "  " + messageList[i]);
	}
	setCompletionMsg("Program called ok.");
	log.debug("452 Program called ok.");
	return true;
      }
    }catch (Exception e) {
      // Any exception from run is turned into false, with its message as the completion message.
      // The declared exceptions can therefore only come from the steps before the try.
      log.debug("Error Running Program in Dbu0080 " + e.getMessage() + "  " + e.getLocalizedMessage());
      setCompletionMsg(e.getMessage());
      return false;
    }
  }

  /**
   *
   * Set Access to passed value before call is made.  Use before call to set a value.<br><br>
   * 
   * @param value - String value for Access
   *
   */
  
  public void setAccessAsString(String value) throws Exception {
    tempList[13] = value;
    log.debug("setAccessAsString " + value);
  }

  /**
   *
   * Set DbKey to passed value before call is made.  Use before call to set a value.<br><br>
   * 
   * @param value - byte value for DbKey
   *
   */
  
  public void setDbKeyAsString(byte [] value) throws Exception {
    // The caller's array itself is stored. DbKey is not staged in tempList.
    key = value;
    log.debug("setDbKeyAsString " + value);
  }

  /**
   *
   * Set DbuType to passed value before call is made.  Use before call to set a value.<br><br>
   * 
   * @param value - String value for DbuType
   *
   */
  
  public void setDbuTypeAsString(String value) throws Exception {
    tempList[1] = value;
    log.debug("setDbuTypeAsString " + value);
  }

  /**
   *
   * Set Entries to passed value before call is made.  Use before call to set a value.<br><br>
   * 
   * @param value - String value for Entries
   *
   */
  
  public void setEntriesAsString(String value) throws Exception {
    tempList[12] = value;
    log.debug("setEntriesAsString " + value);
  }

  /**
   *
   * Set File to passed value before call is made.  Use before call to set a value.<br><br>
   * 
   * @param value - String value for File
   *
   */
  
  public void setFileAsString(String value) throws Exception {
    tempList[0] = value;
    log.debug("setFileAsString " + value);
  }

  /**
   *
   * Set Member to passed value before call is made.  Use before call to set a value.<br><br>
   * 
   * @param value - String value for Member
   *
   */
  
  public void setMemberAsString(String value) throws Exception {
    tempList[2] = value;
    log.debug("setMemberAsString " + value);
  }

  /**
   *
   * Set Message to passed value before call is made.  Use before call to set a value.<br><br>
   * 
   * @param value - String value for Message
   *
   */
  
  public void setMessageAsString(String value) throws Exception {
    tempList[11] = value;
    log.debug("setMessageAsString " + value);
  }

  /**
   *
   * Set OpCode to passed value before call is made.  Use before call to set a value.<br><br>
   * 
   * @param value - String value for OpCode
   *
   */
  
  public void setOpCodeAsString(String value) throws Exception {
    tempList[9] = value;
    log.debug("setOpCodeAsString " + value);
  }

  /**
   *
   * Set OverrideFormat to passed value before call is made.  Use before call to set a value.<br><br>
   * 
   * @param value - String value for OverrideFormat
   *
   */
  
  public void setOverrideFormatAsString(String value) throws Exception {
    tempList[3] = value;
    log.debug("setOverrideFormatAsString " + value);
  }

  /**
   *
   * Set OverrideMode to passed value before call is made.  Use before call to set a value.<br><br>
   * 
   * @param value - String value for OverrideMode
   *
   */
  
  public void setOverrideModeAsString(String value) throws Exception {
    tempList[4] = value;
    log.debug("setOverrideModeAsString " + value);
  }

  /**
   *
   * Set OverrideOption to passed value before call is made.  Use before call to set a value.<br><br>
   * 
   * @param value - String value for OverrideOption
   *
   */
  
  public void setOverrideOptionAsString(String value) throws Exception {
    tempList[5] = value;
    log.debug("setOverrideOptionAsString " + value);
  }

  /**
   *
   * Set RevokeAdd to passed value before call is made.  Use before call to set a value.<br><br>
   * 
   * @param value - String value for RevokeAdd
   *
   */
  
  public void setRevokeAddAsString(String value) throws Exception {
    tempList[6] = value;
    log.debug("setRevokeAddAsString " + value);
  }

  /**
   *
   * Set RevokeChg to passed value before call is made.  Use before call to set a value.<br><br>
   * 
   * @param value - String value for RevokeChg
   *
   */
  
  public void setRevokeChgAsString(String value) throws Exception {
    tempList[7] = value;
    log.debug("setRevokeChgAsString " + value);
  }

  /**
   *
   * Set RevokeDlt to passed value before call is made.  Use before call to set a value.<br><br>
   * 
   * @param value - String value for RevokeDlt
   *
   */
  
  public void setRevokeDltAsString(String value) throws Exception {
    tempList[8] = value;
    log.debug("setRevokeDltAsString " + value);
  }

  /**
   *
   * Set SessionNumber to passed value before call is made.  Use before call to set a value.<br><br>
   * 
   * @param value - String value for SessionNumber
   *
   */
  
  public void setSessionNumberAsString(String value) throws Exception {
    tempList[10] = value;
    log.debug("setSessionNumberAsString " + value);
  }

  /**
   *
   * String out instance variables after call.<br><br>
   * 
   * @return string showing state of instance variables.
   *
   */
  
  public String toString() {

    // The getters run in order, so the first one that throws ends the text there. Before any run,
    // that happens right after the File label.
    StringBuffer sb = new StringBuffer("\nFile=");

    try {
      sb.append( getFileAsString() );
      sb.append("\nDbuType=");
      sb.append( getDbuTypeAsString() );
      sb.append("\nMember=");
      sb.append( getMemberAsString() );
      sb.append("\nOverrideFormat=");
      sb.append( getOverrideFormatAsString() );
      sb.append("\nOverrideMode=");
      sb.append( getOverrideModeAsString() );
      sb.append("\nOverrideOption=");
      sb.append( getOverrideOptionAsString() );
      sb.append("\nRevokeAdd=");
      sb.append( getRevokeAddAsString() );
      sb.append("\nRevokeChg=");
      sb.append( getRevokeChgAsString() );
      sb.append("\nRevokeDlt=");
      sb.append( getRevokeDltAsString() );
      sb.append("\nOpCode=");
      sb.append( getOpCodeAsString() );
      sb.append("\nMessage=");
      sb.append( getMessageAsString() );
      sb.append("\nEntries=");
      sb.append( getEntriesAsString() );
      sb.append("\nAccess=");
      sb.append( getAccessAsString() );
      sb.append("\nDbKey=");
      sb.append( getDbKeyAsString() );
    }catch (Exception e) {
      log.debug("Error Getting Variables " + e.getMessage() );
    }

    return (new String( sb ));
  }
  /** 
   * The input Key is binary data so we don't want it converted.  Otherwise it has to be converted
   * to EBCDIC from ASCII.  Use this to set which is input.  Pass true if input is EBCDIC or false if ASCII.
   * 
   */

  public void setInEBCDIC( boolean inEBCDIC ) {
    // Read only when runProgram builds the key parameter, so it must be set before the run it
    // should affect.
    this.inEBCDIC = inEBCDIC;
  }
  
  /**
   * Only stored here. It reaches pgmCall at the start of the next runProgram.
   */
  public void setTimeOut( int timeOut ) {
    this.timeOut = timeOut;
  }
}
