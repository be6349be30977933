package com.renmelor.dbu.api;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;
import com.renmelor.dbu.datatypes.DbuConstant;

/**
 * A call to the system's QUSRTVUS, which reads a user space: qualified name 20, starting position
 * and length as 4-byte binaries, and the data returned.
 */
public class RetrieveUserSpace extends DbuPgmCall {
  private String nameLib = "";
  private ProgramParameter data;

  public RetrieveUserSpace(AS400 as400) {
    super(as400, "QSYS");
    setPgmName("QUSRTVUS");
  }

  public void setNameLibAsString(String value) { nameLib = value; }

  /** Reads length bytes from position start (1-based) into the data. */
  public boolean retrieve(int start, int length) throws Exception {
    AS400Bin4 bin4 = new AS400Bin4();
    data = new ProgramParameter(length);
    ProgramParameter[] parms = new ProgramParameter[] {
      new ProgramParameter(new AS400Text(20, getAs400()).toBytes(nameLib)),
      new ProgramParameter(bin4.toBytes(start)),
      new ProgramParameter(bin4.toBytes(length)),
      data };
    ProgramCall pgmCall = new ProgramCall(getAs400());
    pgmCall.setProgram(getCompleteName(), parms);
    boolean ok = pgmCall.run();
    setCompletionMsg(ok ? DbuConstant.COMPLETION_MSG : "Program call failed.");
    return ok;
  }

  public String getDataAsString() {
    byte[] bytes = data.getOutputData();
    return (String) new AS400Text(bytes.length, getAs400()).toObject(bytes);
  }
}
