/*
 * Mutable holder for one system connection's settings: address, credentials, JDBC driver, library
 * selections, schema rule and program library. Every string field except programLibrary starts as
 * an empty string, so those getters return empty text rather than null until set, while
 * programLibrary starts null. Two setters replace blank input with a default value.
 */
package com.renmelor.dbu;

import org.apache.log4j.Logger;

public class SystemInfo 
{
 private String userName = "";
 private String password = "";
 private String ipAddress = "";
 private String jdbcDriver = "";
 private String librarySelection = "";
 private String connectionName = ""; 
 private String libraryCustomSelection = "";
 private String schemaRule = "";
 private String programLibrary;
	
 private static Logger log = Logger.getLogger( SystemInfo.class );
 
 /**
  * Leaves every field at its initial value; values arrive only through the setters.
  */
 public SystemInfo()
   {
   	
   }
   
 public String getUserName()
   {
      return userName;
   }
   
 public String getPassword()
   {
      return password;
   }
   
 public void setUserName(String string)
   {
    userName = string;
   }
   
 public void setPassword(String string)
   {
    password = string;
   }
 
 public String getIpAddress()
  {
   return ipAddress;
  }
   
 public String getJDBCDriver()
   {
    return jdbcDriver;
   }
 
 public String getLibrarySelection()
   {
    return librarySelection;
   }
 
  public String getConnectionName()
   {
    return connectionName;
   }
  
 public String getLibraryCustomSelection()
   {
    return libraryCustomSelection;
   }
 
  /**
   * Stores the address that getIpAddress returns, although the two method names differ in case.
   */
  public void setIPAddress(String string)
   {
    ipAddress = string;
   }
   
 public void setJDBCDriver(String string)
   {
    jdbcDriver = string;
   }

public void setLibrarySelection(String string)
   {
    // Blank or whitespace-only input becomes *LIBL; a null argument throws NullPointerException at
    // trim.
    if(string.trim().equals(""))
      string = "*LIBL";
    librarySelection = string;
   }
 
 public void setConnectionName(String string)
  {
   connectionName = string;
  }
 
 public void setLibraryCustomSelection(String string)
  {
   libraryCustomSelection = string;
  }
 
 /**
  * Returns this same instance, so changes made through the result affect this object.
  */
 public SystemInfo getSystemInfo()
   {
    return this;
   }
 
 public void setSchemaRule(String rule)
  {
  	// Blank input becomes the rule 1; a null argument throws at trim.
  	if(rule.trim().equals(""))
  	  rule = "1";
  	
   schemaRule = rule;
  }
 
 public String getSchemaRule()
  {
   return schemaRule;
  }
 
 public String getProgramLibrary()
   {
     return programLibrary;
   }
 
 public void setProgramLibrary(String programLibrary)
   {
   this.programLibrary = programLibrary;
   }
 
 /**
  * Logs every setting except the password at debug level.
  */
 public void printSystemInfo()
  {
   log.debug("-------------------------------------------------------------------------");
   log.debug("connection name:     " + connectionName);
   log.debug("ipAddress:           " + ipAddress);
   log.debug("user name:           " + userName); 
   log.debug("jdbc driver:         " + jdbcDriver);
   log.debug("program library:     " + programLibrary);
   log.debug("library              " + librarySelection);
   log.debug("library custom:      " + libraryCustomSelection);
   log.debug("schema rule:         " + schemaRule);
   log.debug("-------------------------------------------------------------------------");
  }
}
