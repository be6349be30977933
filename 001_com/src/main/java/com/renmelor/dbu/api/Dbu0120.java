package com.renmelor.dbu.api;

import com.ibm.as400.access.AS400;

/**
 * A call to DBU0120, which lists the objects of a library: parameters object 10, library 10,
 * type 7, caller 1, size 5 and a list of 76-character records (name 10, type 6, attribute 10,
 * text 50).
 */
public class Dbu0120 extends DbuPgmCall {
  private static final int MAX_COUNT = 1000;

  public Dbu0120(AS400 as400, String pgmLib) {
    super(as400, pgmLib);
    setPgmName("DBU0120");
    setTextParameters(10, 10, 7, 1, 5, 76 * MAX_COUNT);
  }

  public void setObjectAsString(String value) { setInput(0, value); }
  public void setLibraryAsString(String value) { setInput(1, value); }
  public void setTypeAsString(String value) { setInput(2, value); }
  public void setCallerAsString(String value) { setInput(3, value); }
  public String getSizeAsString() { return getOutput(4); }
  public String getListAsString() { return getOutput(5); }

  /** The most records the list holds. */
  public int getMaxCount() { return MAX_COUNT; }
}
