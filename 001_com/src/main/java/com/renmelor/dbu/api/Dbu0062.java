package com.renmelor.dbu.api;

import com.ibm.as400.access.AS400;

/**
 * A call to DBU0062, which lists the DBU authorities of a user: parameters user 10, op code 10,
 * size 5, list of 463-character records, error 7 and message text 75.
 */
public class Dbu0062 extends DbuPgmCall {

  public Dbu0062(AS400 as400, String pgmLib) {
    super(as400, pgmLib);
    setPgmName("DBU0062");
    setTextParameters(10, 10, 5, 463 * 100, 7, 75);
  }

  public void setUserAsString(String value) { setInput(0, value); }
  public void setOpcodeAsString(String value) { setInput(1, value); }
  public void setListAsString(String value) { setInput(3, value); }
  public String getSizeAsString() { return getOutput(2).trim(); }
  public String getListAsString() { return getOutput(3); }
  public String getErrorAsString() { return getOutput(4); }
  public String getMsgtxtAsString() { return getOutput(5); }
}
