package com.renmelor.dbu.api;

import com.ibm.as400.access.AS400;

/**
 * A call to DBUC0078, which returns the DBU attribute of an object (DBUAPP1 for a DBU
 * application): parameters object 10, library 10, attribute 10.
 */
public class Dbuc0078 extends DbuPgmCall {

  public Dbuc0078(AS400 as400, String pgmLib) {
    super(as400, pgmLib);
    setPgmName("DBUC0078");
    setTextParameters(10, 10, 10);
  }

  public void setObjectAsString(String value) { setInput(0, value); }
  public void setLibraryAsString(String value) { setInput(1, value); }
  public void setAttributeAsString(String value) { setInput(2, value); }
  public String getAttributeAsString() { return getOutput(2); }
}
