/*
 * Represents a signed-on IBM i system, and is the root that child objects reach through getSystem.
 * connect opens the AS400 connection and then runs DBU0080 with op code SIGNON, whose answer sets
 * the op code and the session limit. startSession and endSessionByContext keep the list of open
 * sessions within that limit. The DBU program call objects are made lazily on the connection, so
 * connect must run before any of them is requested.
 */
package com.renmelor.dbu;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.CommandCall;
import com.renmelor.dbu.api.Dbu0062;
import com.renmelor.dbu.api.Dbu0080;
import com.renmelor.dbu.api.Dbu0120;
import com.renmelor.dbu.api.Dbu0121;
import com.renmelor.dbu.api.Dbuc0078;
import com.renmelor.services.CodecService;

import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * The root of the tree: one IBM i system signed on with the user of its SystemInfo. Its DBU
 * sessions are kept as "number-library-type-file-member" entries.
 */
public class SystemObject extends ParentObject
{
 private SystemInfo systemInfo;
 private AS400 connection;
 private String launchSource;
 /**
  * Sent to SIGNON as the db key bytes; it stays "*NONE" unless setJdeEnvPreference changes it.
  */
 private String jdeEnvPreference = "*NONE";
 private boolean signOnError;
 private String signOnErrorMessage = "";
 private String opCode = "";
 /**
  * Session limit from the SIGNON answer; it is 0 until that call succeeds, which makes
  * startSession return null.
  */
 private int maxSessions;
 /**
  * Each entry is "number-library-type-file-member"; startSession checks the leading number to find
  * a free slot.
  */
 private Vector<String> sessions = new Vector<String>();
 private Dbu0062 dbu0062;
 private Dbu0080 dbu0080;
 private Dbu0120 dbu0120;
 private Dbu0121 dbu0121;
 private Dbuc0078 dbuc0078;
 private static Logger log = Logger.getLogger(SystemObject.class);

 public SystemObject(String name)
   {
    super(name);
   }

 public ParentObject getSystem()
   {
    // The system is its own root, so code that casts getSystem() to SystemObject also works on
    // this node.
    return this;
   }

 public String getIpAddress()
   {
    return systemInfo == null ? "" : systemInfo.getIpAddress();
   }

 public String getDefaultUser()
   {
    return systemInfo.getUserName();
   }

 public String getProgramLibrary()
   {
    return systemInfo.getProgramLibrary();
   }

 public void setLaunchSource(String launchSource)
   {
    this.launchSource = launchSource;
   }

 public void setSystemInfo(SystemInfo systemInfo)
   {
    this.systemInfo = systemInfo;
   }

 public void setJdeEnvPreference(String jdeEnvPreference)
   {
    this.jdeEnvPreference = jdeEnvPreference;
   }

 /**
  * Signs on with the stored user and password, then asks DBU0080 (op code SIGNON) for the
  * licence answer, which comes back as the op code, and for the number of sessions allowed.
  */
 public void connect()
   {
    // Both error fields are reset so a retry reports only its own outcome.
    signOnError = false;
    signOnErrorMessage = "";
    try
      {
       connection = new AS400(systemInfo.getIpAddress(), systemInfo.getUserName(),
           new CodecService().decodePassword(systemInfo.getPassword()));
       // Connecting the command service signs on at this point, so bad credentials or an
       // unreachable host fail here rather than at the first program call.
       connection.connectService(AS400.COMMAND);
      }
    catch (Exception e)
      {
       log.debug("Sign on failed: " + e.getMessage());
       signOnError = true;
       signOnErrorMessage = e.getMessage() == null ? "" : e.getMessage();
       return;
      }
    try
      {
       Dbu0080 api = getDbu0080();
       api.clear();
       api.setOpCodeAsString("SIGNON");
       api.setOverrideOptionAsString(launchSource == null ? "" : launchSource);
       api.setDbKeyAsString(jdeEnvPreference.getBytes());
       if (api.runProgram())
         {
          opCode = api.getOpCodeAsString().trim();
          // A session count that is not a number throws, and the catch below then records CONNERR.
          maxSessions = Integer.parseInt(api.getEntriesAsString().trim());
         }
       else
          opCode = "CONNERR";
      }
    catch (Exception e)
      {
       log.error("SIGNON failed: " + e.getMessage());
       opCode = "CONNERR";
      }
   }

 public boolean isConnected()
   {
    return connection != null && connection.isConnected();
   }

 public boolean getSignOnError() { return signOnError; }
 public String getSignOnErrorMessage() { return signOnErrorMessage; }
 public String getOpCode() { return opCode; }
 public AS400 getConnection() { return connection; }

 public int getNumSessionsAvailable()
   {
    // Example: a limit of 3 with two sessions open leaves 1.
    return maxSessions - sessions.size();
   }

 public String[] getSessions()
   {
    return sessions.toArray(new String[sessions.size()]);
   }

 public int getActiveSessionsCount()
   {
    return sessions.size();
   }

 /**
  * Takes the lowest free session number (1 to 9) for an object; null when none is left.
  */
 public String startSession(String library, String type, String file, String member)
   {
    if (getNumSessionsAvailable() <= 0)
      return null;
    // Only numbers 1 to 9 are handed out, so a tenth session is refused whatever the limit. With
    // sessions 1 and 3 open, 2 is returned.
    for (int n = 1; n <= 9; n++)
      {
       boolean used = false;
       for (String s : sessions)
         used |= s.startsWith(n + "-");
       if (!used)
         {
          sessions.add(n + "-" + library + "-" + type + "-" + file + "-" + member);
          return "" + n;
         }
      }
    return null;
   }

 /**
  * Ends the session of the object that the edit object context (system-ip-library-type-file-member)
  * names.
  */
 public void endSessionByContext(String eoContext)
   {
    String[] c = StringUtils.split(eoContext, '-');
    // Parts 2 to 5 of the context are library, type, file and member; every session entry that
    // ends with them is removed, whatever its number.
    String suffix = "-" + c[2] + "-" + c[3] + "-" + c[4] + "-" + c[5];
    // Walks backwards so that removing an entry does not shift the entries still to be checked.
    for (int i = sessions.size() - 1; i >= 0; i--)
      if (sessions.get(i).endsWith(suffix))
        sessions.remove(i);
   }

 public boolean isValidLibrary(String library)
   {
    try
      {
       // Runs CHKOBJ for the library; run returns false when the command fails, and any exception
       // also gives false.
       return new CommandCall(connection, "CHKOBJ OBJ(" + library.trim() + ") OBJTYPE(*LIB)").run();
      }
    catch (Exception e)
      {
       log.error("isValidLibrary " + e.getMessage());
       return false;
      }
   }

 public Dbu0062 getDbu0062()
   {
    if (dbu0062 == null) dbu0062 = new Dbu0062(connection, getProgramLibrary());
    return dbu0062;
   }

 public Dbu0080 getDbu0080()
   {
    // Each program object is created once, with the connection and program library current at that
    // first call, and is reused afterwards.
    if (dbu0080 == null) dbu0080 = new Dbu0080(connection, getProgramLibrary());
    return dbu0080;
   }

 public Dbu0120 getDbu0120()
   {
    if (dbu0120 == null) dbu0120 = new Dbu0120(connection, getProgramLibrary());
    return dbu0120;
   }

 public Dbu0121 getDbu0121()
   {
    if (dbu0121 == null) dbu0121 = new Dbu0121(connection, getProgramLibrary());
    return dbu0121;
   }

 public Dbuc0078 getDbuc0078()
   {
    if (dbuc0078 == null) dbuc0078 = new Dbuc0078(connection, getProgramLibrary());
    return dbuc0078;
   }
}
