package com.renmelor.dbu.api;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;
import com.renmelor.dbu.datatypes.DbuConstant;

/**
 * Base of the calls to the DBU programs in the program library. The subclasses that have only
 * text parameters stage them here: slot i of the staged inputs, the text types and the program
 * parameters is the same parameter.
 */
public abstract class DbuPgmCall {
  private AS400 as400;
  private String pgmLibrary;
  private String pgmName;
  private String completionMsg = "";

  private int[] widths;
  private String[] inputs;
  private AS400Text[] texts;
  private ProgramParameter[] parms;

  public DbuPgmCall(AS400 as400, String pgmLibrary) {
    this.as400 = as400;
    this.pgmLibrary = pgmLibrary;
  }

  public void setPgmName(String pgmName) { this.pgmName = pgmName; }
  public AS400 getAs400() { return as400; }
  public void set400(AS400 as400) { this.as400 = as400; }
  public void setPgmLibrary(String pgmLibrary) { this.pgmLibrary = pgmLibrary; }
  public String getCompletionMsg() { return completionMsg; }
  public void setCompletionMsg(String completionMsg) { this.completionMsg = completionMsg; }

  /** The program's integrated file system path, e.g. /QSYS.LIB/DBULIB.LIB/DBU0080.PGM. */
  public String getCompleteName() {
    return "/QSYS.LIB/" + pgmLibrary.trim().toUpperCase() + ".LIB/" + pgmName + ".PGM";
  }

  /** Declares the byte width of each text parameter; every input starts blank. */
  protected void setTextParameters(int... widths) {
    this.widths = widths;
    inputs = new String[widths.length];
    java.util.Arrays.fill(inputs, "");
  }

  protected void setInput(int slot, String value) { inputs[slot] = value; }

  /** Reads slot's output of the last run. */
  protected String getOutput(int slot) {
    return (String) texts[slot].toObject(parms[slot].getOutputData());
  }

  /** Converts the staged inputs and calls the program; true when it ran. */
  public boolean runProgram() throws Exception {
    texts = new AS400Text[widths.length];
    parms = new ProgramParameter[widths.length];
    for (int i = 0; i < widths.length; i++) {
      texts[i] = new AS400Text(widths[i], as400);
      parms[i] = new ProgramParameter(texts[i].toBytes(inputs[i]), widths[i]);
    }
    ProgramCall pgmCall = new ProgramCall(as400);
    pgmCall.setProgram(getCompleteName(), parms);
    if (!pgmCall.run()) {
      setCompletionMsg("Program call failed.");
      return false;
    }
    setCompletionMsg(DbuConstant.COMPLETION_MSG);
    return true;
  }
}
