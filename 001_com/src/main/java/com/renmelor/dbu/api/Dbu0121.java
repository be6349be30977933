package com.renmelor.dbu.api;

import com.ibm.as400.access.AS400;

/**
 * A call to DBU0121, which lists libraries: parameters library 10, caller 1, size 5 and a list of
 * 65-character records (name 10, type 5, text 35, rest unused).
 */
public class Dbu0121 extends DbuPgmCall {

  public Dbu0121(AS400 as400, String pgmLib) {
    super(as400, pgmLib);
    setPgmName("DBU0121");
    setTextParameters(10, 1, 5, 65 * 1000);
  }

  public void setLibraryAsString(String value) { setInput(0, value); }
  public void setCallerAsString(String value) { setInput(1, value); }
  public String getSizeAsString() { return getOutput(2).trim(); }
  public String getListAsString() { return getOutput(3); }
}
