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
 *This class represents a call to DBU0119.
 *<br><br>
 * All parameters for this call can be set separately.
 */ 

public class Dbu0119 extends DbuPgmCall{
  /**
   * Slot 0 is Caller, 1 is Size and 2 is List, in parmList, tempList and the getters alike, so the
   * three must stay in step.
   */
  private ProgramCall pgmCall = null;
  private ProgramParameter [] parmList = null;
  private String [] tempList = null;

  // parameters
  private AS400Text Caller  = null;
  private AS400Text Size    = null;
  private AS400Text List    = null;
  
  private static Logger log = Logger.getLogger(Dbu0119.class);

  /**
   * Constructor.<br><br>
   * @param sysName representation as AS400
   * @param pgmLib Library that contains DBU0119.
   */
  
  public Dbu0119 (AS400 sysName, String pgmLib) {
    super(sysName, pgmLib);
    setPgmName("DBU0119");
    pgmCall   = new ProgramCall(getAs400());
    parmList  = new ProgramParameter[3];
    tempList  = new String[3];
    
    try {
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
    // Reads the output of the last run. Before the first runProgram the field and slot are null,
    // so this throws NullPointerException, as do the other getters.
    return  (String)Caller.toObject(parmList[0].getOutputData());
  }

  /**
   * Gets List value after call is made.  Use after call to get a value.<br><br>
   * @return String value of List
   */
  
  public String getListAsString() throws Exception {
    return  (String)List.toObject(parmList[2].getOutputData());
  }

  /**
   * Gets Size value after call is made.  Use after call to get a value.<br><br>
   * @return String value of Size
   */
  
  public String getSizeAsString() throws Exception {
    return  (String)Size.toObject(parmList[1].getOutputData());
  }

  /**
   * Set up the AS400Text parameters for passing strings and forming return strings.
   */
  
  private void initializeAS400TextParameters() {
    // These are recreated on each run. 1, 2 and 1600 are the byte widths each parameter is sent
    // and returned with.
    Caller = new AS400Text( 1, getAs400() );
    Size   = new AS400Text( 2, getAs400() );
    List   = new AS400Text( 1600, getAs400() );
	  
    // A conversion failure is logged and thrown on to runProgram's caller, so the call does not go
    // ahead with the previous run's parameters.
    try {
      parmList[0] = new ProgramParameter(Caller.toBytes(tempList[0]), Caller.getByteLength());
      parmList[1] = new ProgramParameter(Size.toBytes(tempList[1]),Size.getByteLength());
      parmList[2] = new ProgramParameter(List.toBytes(tempList[2]), List.getByteLength());
	    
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
    // The parmList array is handed over before its slots are refilled, and it is never
    // reallocated. Exceptions from run reach the caller.
    pgmCall.setProgram(getCompleteName(), parmList);

    // Staged inputs are converted only here, so later setter calls apply to the next run.
    initializeAS400TextParameters();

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
    tempList[0] = value;
  }

  /**
   * Set List to passed value before call is made.  This sets the input value.
   * @param value - String value for List
   */
  
  public void setListAsString(String value) throws Exception {
    tempList[2] = value;
  }
  
  /**
   * Set Size to passed value before call is made.  This sets the input value.
   * @param value - String value for Size
   */
  
  public void setSizeAsString(String value) throws Exception {
    tempList[1] = value;
  }
}
