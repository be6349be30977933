package com.renmelor.dbu.api;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.ObjectDoesNotExistException;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;

import java.beans.PropertyVetoException;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 *<br>
 *This class represents a call to DBU0118.
 *<br><br>
 * All parameters for this call can be set separately.
 */ 

public class Dbu0118 extends DbuPgmCall {
  /**
   * pgmCall is reused across runs. Slot i of parmList and tempList is the same program parameter,
   * from File at 0 to List at 6, and the getters rely on that order.
   */
  private ProgramCall pgmCall = null;
  private ProgramParameter [] parmList = null;
  private String [] tempList = null;

  // parameters
  private AS400Text File   = null;
  private AS400Text Library  = null;
  private AS400Text Member = null;
  private AS400Text SkipList  = null;
  private AS400Text Caller    = null;
  private AS400Text Size = null;
  private AS400Text List = null;
  
  private static Logger log = Logger.getLogger(Dbu0118.class);
  
  /**
   * Constructor.<br><br>
   * @param sysName representation as AS400
   * @param pgmLib Library that contains DBU0118.
   */
  
  
  public Dbu0118(AS400 sysName, String pgmLib) {
    super(sysName, pgmLib);
    
    setPgmName("DBU0118");
    pgmCall  = new ProgramCall(getAs400());
    // Seven slots, one per program parameter, filled only when runProgram runs.
    parmList = new ProgramParameter[7];
    tempList = new String[7];

    // All inputs start blank, so a run can go ahead with only some setters called.
    try {
      setFileAsString ("");
      setLibraryAsString ("");
      setMemberAsString ("");
      setSkipListAsString ("");
      setCallerAsString ("");
      setSizeAsString ("");
      setListAsString ("");

    } catch (Exception e) {
      log.warn(e.getMessage());
    }
  }
    
  /**
   * Gets Caller value after call is made.  Use after call to get a value.<br><br>
   * @return String value of Caller
   *
   */
  public String getCallerAsString() throws Exception {
    // Reads slot 4 from the last run. Before the first runProgram the field and slot are null, so
    // this throws NullPointerException, as do the other getters.
    return ((String)Caller.toObject(parmList[4].getOutputData()));
  }
  
  /**
   * Gets File value after call is made. Use after call to get a value.<br><br>
   * @return String value of File
   */
  
  public String getFileAsString() throws Exception {
    return ((String)File.toObject(parmList[0].getOutputData()));
  }

  /**
   * Gets Library value after call is made.  Use after call to get a value.<br><br>
   * 
   * @return String value of Library
   *
   */
  
  public String getLibraryAsString() throws Exception {
    return ((String)Library.toObject(parmList[1].getOutputData()));
  }

  /**
   * Gets List value after call is made.  Use after call to get a value.<br><br>
   * @return String value of List
   */
  
  public String getListAsString() throws Exception {
    return ((String)List.toObject(parmList[6].getOutputData()));
  }

  
  /**
   * Gets Member value after call is made.  Use after call to get a value.<br><br>
   * @return String value of Member
   */
  
  public String getMemberAsString() throws Exception {
    return ((String)Member.toObject(parmList[2].getOutputData()));
  }
  
  /**
   * Gets Size value after call is made.  Use after call to get a value.<br><br>
   * @return String value of Size
   */
  
  public String getSizeAsString() throws Exception {
    return ((String)Size.toObject(parmList[5].getOutputData()));
  }
  
  /**
   * Gets SkipList value after call is made.  Use after call to get a value.<br><br>
   * @return String value of SkipList
   */
  
  public String getSkipListAsString() throws Exception {
    return ((String)SkipList.toObject(parmList[3].getOutputData()));
  }

  /**
   * Set up the AS400Text parameters for passing strings and forming return strings.
   */
  
  private void initializeAS400TextParameters() {
    // These are recreated on every run. Each length is the fixed byte width the parameter is sent
    // and returned with.
    File = new AS400Text( 10, getAs400() );
    Library  = new AS400Text(10, getAs400() );
    Member    = new AS400Text( 10, getAs400() );
    SkipList = new AS400Text( 1, getAs400() );
    Caller = new AS400Text( 1, getAs400() );
    Size = new AS400Text( 5, getAs400() );
    // 81000 * 10 = 810,000 bytes. This is converted and sent on every run even when List was left
    // blank, and the same amount comes back.
    List = new AS400Text(81000*10, getAs400() );

    // A conversion failure is logged, printed and thrown on to runProgram's caller, so the call
    // does not go ahead with the previous run's parameters.
    try {
      parmList[0] = new ProgramParameter(File.toBytes(tempList[0]), File.getByteLength());
      parmList[1] = new ProgramParameter(Library.toBytes(tempList[1]), Library.getByteLength());
      parmList[2] = new ProgramParameter(Member.toBytes(tempList[2]), Member.getByteLength());
      parmList[3] = new ProgramParameter(SkipList.toBytes(tempList[3]), SkipList.getByteLength());
      parmList[4] = new ProgramParameter(Caller.toBytes(tempList[4]), Caller.getByteLength());
      parmList[5] = new ProgramParameter(Size.toBytes(tempList[5]), Size.getByteLength());
      parmList[6] = new ProgramParameter(List.toBytes(tempList[6]), List.getByteLength());

    }catch (Exception e) {
      log.error(e.getMessage());
      e.printStackTrace();
      throw e;
    }
    
  }
  
  /**
   * Make the call to the program and return the result.<br><br>
   * @return 	true Success<br>
	   false Program call failed e.g. invalid Object name.
   *
   */
  
  public boolean runProgram() throws 
    AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, PropertyVetoException, ObjectDoesNotExistException {
    // setProgram receives the parmList array before its slots are refilled below, and the array
    // itself is never reallocated. No time-out is set on this call.
    pgmCall.setProgram(getCompleteName(), parmList);

    // Staged inputs are converted only at this point, so setter calls after it wait for the next
    // run.
    initializeAS400TextParameters();

    // Unlike Dbu0080, exceptions from run are not caught here and reach the caller.
    if (pgmCall.run() != true) {
      setCompletionMsg("Program call failed.");
      return false;
    }else {
      setCompletionMsg("Program called ok.");
      return true;
    }
  }

  /**
   * Set Caller to passed value before call is made.  This sets the input value.
   * @param value - String value for Caller
   */
  
  public void setCallerAsString(String value) throws Exception {
    tempList[4] = value;
  }

  /**
   * Set File to passed value before call is made.  This sets the input value.
   * @param value - String value for File
   */
  
  public void setFileAsString(String value) throws Exception {
    tempList[0] = value;
  }
  
  /**
   * Set Library to passed value before call is made.  This sets the input value.
   * @param value - String value for Library
   */
  
  public void setLibraryAsString(String value) throws Exception {
    tempList[1] = value;
  }

 
  /**
   * Set List to passed value before call is made.  This sets the input value.
   * @param value - String value for List
   */
  
  public void setListAsString(String value) throws Exception {
    tempList[6] = value;
  }

  /**
   * Set Member to passed value before call is made.  This sets the input value.
   * @param value - String value for Member
   */
  
  public void setMemberAsString(String value) throws Exception {
    tempList[2] = value;
  }

  /**
   * Set Size to passed value before call is made.  This sets the input value.
   * @param value - String value for Size
   */
  
  public void setSizeAsString(String value) throws Exception {
    tempList[5] = value;
  }


  /**
   * Set SkipList to passed value.  This sets the input value.
   * @param value - String value for SkipList
   */
  
  public void setSkipListAsString(String value) throws Exception {
    tempList[3] = value;
  }

}
