package com.renmelor.dbu.api;

import com.ibm.as400.access.AS400;

/**
 * A call to the system's QUSCHGUS, which changes a user space: qualified name 20 and force 1.
 */
public class ChangeUserSpace extends DbuPgmCall {

  public ChangeUserSpace(AS400 as400) {
    super(as400, "QSYS");
    setPgmName("QUSCHGUS");
    setTextParameters(20, 1);
  }

  public void setNameLibAsString(String value) { setInput(0, value); }
  public void setForceAsString(String value) { setInput(1, value); }
}
