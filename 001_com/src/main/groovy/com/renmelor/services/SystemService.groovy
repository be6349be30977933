/*
 * Manages a user's IBM i system connections for the web application. Credentials and a program
 * library are checked over a JTOpen JDBC connection, and connections are stored in a per-user
 * systems.xml under a users directory two levels above the servlet root. Connected SystemObject
 * instances are attached to a SessionUser held by the shared SessionUserManager. Failures are
 * reported through the mutable message field: validation writes it, setValidationFailedMessage
 * rewrites it, and getAs400OpCode reads it, so that order matters. Shutdown reads the edit context
 * from the HTTP session and closes matching edit objects and idle systems.
 */
package com.renmelor.services

import com.ibm.as400.access.AS400
import com.ibm.as400.access.AS400JDBCConnection
import com.ibm.as400.access.AS400JDBCDriver
import com.ibm.as400.access.CommandCall
import com.renmelor.dbu.EditObject
import com.renmelor.dbu.SessionUser
import com.renmelor.dbu.SystemInfo
import com.renmelor.dbu.SystemObject
import com.renmelor.dbu.User
import com.renmelor.dbu.api.Dbuc0078
import com.renmelor.dbu.groovy.utilities.GroovyUtilities
import com.renmelor.dbu.utilities.DbuSysConfig
import com.renmelor.dbu.utilities.SessionUserManager
import com.renmelor.dbu.utilities.UserPreferencesConfig

import java.sql.Connection
import java.sql.DriverManager

import org.apache.commons.lang.StringUtils
import org.apache.log4j.Logger

/**
 * Holds one piece of shared state, message, so a caller reads getMessage() right after a call that
 * returned false.
 */
class SystemService {

	/**
	 * Every config path is derived from this context: the real path of "/" with its last two
	 * directories stripped, then users/<userName>.
	 */
	def servletContext
	def sessionService
	def codecService
	private static Logger log = Logger.getLogger(SystemService.class)
	
	/**
	 * Text of the most recent failure; only failing paths assign it, so a stale value can survive
	 * a later success.
	 */
	String message = ""
	String systemName
	
	/**
	 * Validates against the host first; on failure the message is rewritten and nothing is saved.
	 * Then it refuses a known IP unless overwrite is set, connects before saving so a sign-on
	 * error writes nothing, and attaches the system to the session user only after the save
	 * succeeds.
	 */
	boolean createSystemConnection(Map<String, String> params, User user, String jdeEnv) {
		boolean retval
		// Every later path assigns retval again, so this true is only a starting value.
		if (validateSystemProps(params)) {
			retval = true
		}
		else {
			setValidationFailedMessage(params)
			
			return false
		}
		
		// Example: a real path of /srv/app/webapps/dbu/ becomes /srv/app/webapps/dbu, then
		// /srv/app after two getParentFile calls, giving /srv/app/users/<name>.
		File servletRoot = new File(new File(servletContext.getRealPath("/")).getParentFile().getParentFile().getAbsolutePath())
		File userConfig = new File(servletRoot.getAbsolutePath() + File.separator + "users" + File.separator + user.getUserName())
		if (!userConfig.exists()) {
			userConfig.mkdirs()
		}
		DbuSysConfig sysConfig = new DbuSysConfig()
		sysConfig.setFileName(userConfig.getAbsolutePath() + File.separator + "systems.xml")
		
		// Boolean.valueOf yields true only for "true" in any case, so a missing or null overwrite
		// value blocks a duplicate IP.
		if (sysConfig.foundMatchingIpAddress(params.ipAddress) && !Boolean.valueOf(params.overwrite)) {
			message = "<p>A connection to IP address " + params.ipAddress +  " already exists.</p>" +
			"<p>If you'd like to overwrite the existing connection, mark the <b>Overwrite existing</b> checkbox and try again.</p>"
			retval = false
		}
		else {
		
			// Save system connection to config file
			SystemInfo sysInfo = new SystemInfo()
			sysInfo.setJDBCDriver("AS400")
			sysInfo.setUserName(params.userName)
			sysInfo.setConnectionName(params.systemName)
			sysInfo.setIPAddress(params.ipAddress)
			sysInfo.setPassword(params.password)
			sysInfo.setProgramLibrary(params.programLibrary)
			// These are the defaults for a new connection; addSystemToSessionUser later switches
			// to a custom selection with schema rule 3 when a specific library is used.
			sysInfo.setLibrarySelection('*LIBL')
			sysInfo.setSchemaRule('1')
			sysInfo.setLibraryCustomSelection('')
			
			SystemObject systemObject = new SystemObject(params.systemName)
			systemObject.setLaunchSource(params.launchSource)
			systemObject.setSystemInfo(sysInfo)
			systemObject.setJdeEnvPreference(jdeEnv)
			systemObject.connect()
			
			if(systemObject.getSignOnError()){
				message = systemObject.getSignOnErrorMessage()
				// A blank sign-on error still needs readable text, so a generic message replaces
				// it.
				if(message.trim().length() == 0){
					message = "Could not connect to system. Please try again or contact tech support for assistance."
				}
				retval = false
			}
			else if(!sysConfig.addConfig(sysInfo)){
				message = "Error saving system connection. Please try again."
				retval = false
			}else{
			
				// Update session user object to include this system connection
				SessionUser sessionUser = getSessionUser(user.getUserName())
				// The session user is looked up by exact name and created on first use, so it
				// exists before the system is added.
				if(sessionUser == null) {
					sessionUser = new SessionUser(user.getUserName())
					addSessionUser(sessionUser)
				}
				sessionUser.addSystemObject(systemObject)
				
				retval = true
			}
		}
		
		return retval
	}// end createSystemConnection
	
	/**
	 * Validates the new values against the host before writing. The file is chosen by
	 * oldEntry.userName, and DbuSysConfig matches and replaces the entry.
	 */
	boolean updateSystemConnection(Map oldEntry, Map newEntry) {
		if(!validateSystemProps(newEntry)){
			setValidationFailedMessage(newEntry)
			return false
		}else{
			File userConfig = new File(
				new File(servletContext.getRealPath("/")).getParentFile().getParentFile().getAbsolutePath())
			DbuSysConfig sysConfig = new DbuSysConfig()
			sysConfig.setFileName(userConfig.getAbsolutePath() +
				File.separator + "users" + File.separator + oldEntry.userName +
				File.separator + "systems.xml")

			return sysConfig.updateSystemConnectionInfo(oldEntry, newEntry)
		}
	}
	
	/**
	 * Turns the raw driver or validation text in message into user-facing text by substring match.
	 * Unmatched text passes through trimmed, and a null message becomes "". Example: "Password is
	 * incorrect" becomes "Invalid Username/Password combination".
	 */
	private void setValidationFailedMessage(Map params) {
		
		String tempMessage = message
		String userMessage = ""
		
		if(tempMessage != null) {
			tempMessage = tempMessage.trim()
			
			log.debug("System connection error: " + tempMessage)
	
			//	Change to more user friendly message
			if(tempMessage.contains("cannot establish the connection")) {
				// Connection failures are kept verbatim because they already describe the network
				// problem.
				userMessage = tempMessage
			}
			else if(tempMessage.contains("User ID is disabled")) {
				// AS400 Connection Exceptions messages:
				//   User ID is disabled
				userMessage = "User " + params.userName + " is disabled"
			}
			else if(tempMessage.contains("Password is incorrect") || tempMessage.contains("User ID is not known")) {
				// AS400 Connection Exceptions messages:
				//   Password is incorrect
				//   User ID is not known
				userMessage = "Invalid Username/Password combination"
			}
			else if(tempMessage.contains("Duplicate System")) {
				userMessage = "System " + params.systemName + " already exists"
			}
			else {
				userMessage = tempMessage
			}
			
			
		}
		message = userMessage
		log.debug("Error " + message)
	}

	/**
	 * Name checks run before any of these values are concatenated into CL commands. The method
	 * opens its own JDBC connection, checks the library and then the object, and returns false
	 * with message set on any failure.
	 */
	boolean validateObject(Map params) {
		
		Connection connection = null
		AS400 as400 = null
		
		String library = params.eoLibrary.trim()
		String object = params.eoFile.trim()
		boolean retval = false
		// eoType must also pass because it is placed in the OBJTYPE parameter unquoted.
		if (!isObjectName(library) || !isObjectName(object) || !isObjectName((String) params.eoType)) {
			message = "Invalid object, library or object type name"
			return false
		}
		try {
			DriverManager.registerDriver(new AS400JDBCDriver())
			// System naming makes LIB/OBJ the qualified form, and prompt=false keeps the driver
			// from opening a sign-on prompt; the socket timeout is in milliseconds.
			String connectionStr = 
				"jdbc:as400://" + params.as400Ip +
				";naming=system;socket timeout=30000;thread used=false;errors=full;prompt=false;date format=iso;block size=128" +
				";transaction isolation=none;user=" + params.userName +
				";password=" + codecService.decodePassword((String) params.password) + ";"  // username & password goes here
	
			connection = DriverManager.getConnection(connectionStr)
			// The AS400 object behind the JDBC connection runs the CL commands, so they use the
			// same sign-on.
			as400 = ((AS400JDBCConnection)connection).getSystem()
			
			// Validating if the library exists
			CommandCall checkLibCmd = new CommandCall(as400,
				"CHKOBJ OBJ(" + library + ") OBJTYPE(*LIB) AUT(*READ)")
			// *LIBL skips the library check; otherwise CHKOBJ returns false when the library is
			// missing or lacks *READ authority.
			if((library == "*LIBL") || checkLibCmd.run()){
				
				// Validating if the object exists
				if(params.eoType == "*DBUAPP"){
					// *DBUAPP is checked through the session user's system for this IP. That
					// session user and system must already exist, or the call throws and the catch
					// below reports it.
					Dbuc0078 api = getSessionUser(params.userName).
						getSystemObjectByIp(params.as400Ip).getDbuc0078()
					api.setObjectAsString(object)
					api.setLibraryAsString(library)
					api.setAttributeAsString(" ")
					
					// The object is accepted only when the program runs and the returned
					// attribute, trimmed, is exactly "DBUAPP1".
					if((api.runProgram()) &&
							(api.getAttributeAsString().trim() == "DBUAPP1")){
						retval = true
					}
				}else{
					CommandCall checkObjCmd = new CommandCall(as400,
						"CHKOBJ OBJ(" + (library == "*LIBL" ? object : library + "/" + object) +
						") OBJTYPE(" + params.eoType + ") AUT(*READ)")
					retval = checkObjCmd.run()
				}
				
				if(!retval){
					message = params.eoType + " object " + object + " in library " + library + " not found"
				}
			}else{
				message = "Library " + library + " not found (or not authorized) on " + params.as400Ip +
					" (" + params.eoSystem + ")"
			}
		}// end try
		catch (Exception e) {
			log.error("Exception: " + e.getMessage() + "  " + e.getLocalizedMessage())
			message = "Exception " + e.getMessage()
		}// end catch
		
		// Disconnect as400 object and close JDBC connection
		if(as400 != null && connection != null){
			as400.disconnectAllServices()
			connection.close()
		}
		return retval
	}
	
	/**
	 * Returns true only when program DBU0080 exists in programLibrary on the host. Exceptions from
	 * opening the connection keep the raw driver text in message, which setValidationFailedMessage
	 * later matches on, such as "User ID is disabled".
	 */
	private boolean validateSystemProps(Map params) {
		log.debug("SystemService.validateSystemProps")
		boolean retVal = false
		// A bad library name fails with the same not-installed text, so getAs400OpCode maps it to
		// PROGLIBINV.
		if (!isObjectName((String) params.programLibrary)) {
			message = "DBU is not installed on " + params.ipAddress + " / " + params.programLibrary +
				". Please enter the correct Program Library and try again."
			return false
		}
		try {
			DriverManager.registerDriver(new AS400JDBCDriver())
			
			String connectionStr = 
				"jdbc:as400://" + params.ipAddress +
				";naming=system;socket timeout=30000;thread used=false;errors=full;prompt=false;date format=iso;block size=128" +
                ";transaction isolation=none;user=" + params.userName +
				";password=" + codecService.decodePassword((String) params.password) + ";"  // username & password goes here
			
			Connection connection = DriverManager.getConnection(connectionStr)
			
			AS400 as400 = ((AS400JDBCConnection)connection).getSystem()
			
			try {
				// The command service is started explicitly before the CHKOBJ call.
				as400.connectService(AS400.COMMAND)
				CommandCall cmd = new CommandCall(as400, "CHKOBJ OBJ(" + params.programLibrary + "/DBU0080) OBJTYPE(*PGM)")
				
				try {
					if(!cmd.run()) {
						message = "DBU is not installed on " + params.ipAddress + " / " + params.programLibrary +
							". Please enter the correct Program Library and try again." 
						log.error("176 " + message)
					} else {
						retVal = true
					}
				} catch (Exception ioe) {
					log.error("Exception 98: " + ioe.getMessage() + "  " + ioe.getLocalizedMessage())
					message = "Exception 98 " + ioe.getMessage()
				}
				
				// Disconnect not only the command service, but all connected services.
				as400.disconnectAllServices()
				
				// Both the services and the JDBC connection are released on success and on inner
				// failure.
				connection.close()
				
			} catch (Exception e) {
				message = "Unknown Exception 105: " + e.getMessage()
				as400.disconnectAllServices()
				connection.close()
				log.error("Exception 105: " + e.getMessage() + "  " + e.getLocalizedMessage())
			}
		} catch (Exception e2) {
			log.error("Exception 111: " + e2.getMessage() + "  " + e2.getLocalizedMessage())
			// Exceptions raised while opening the connection land here; the message is kept raw
			// for later mapping.
			message = e2.getMessage()
		}
		log.debug("validateSystemProps " + retVal)
		return retVal
	}
	
	/*
	 * Returns true when @name is an IBM i object name or special value (e.g. *LIBL, *FILE)
	 * that can be placed in a CL command parameter.
	 */
	private static boolean isObjectName(String name) {
		// Allows an optional leading * then 1 to 10 of letters, digits, $ # @ _ or a dot. "*LIBL"
		// passes, "A/B" fails on the slash, and an 11-character name fails.
		return name != null && name.trim() ==~ /\*?[A-Za-z0-9\$#@_.]{1,10}/
	}
	
	/**
	 * Checks only the named user's systems.xml, not other users' files.
	 */
	boolean foundMatchingIpAddress(String userName, String ipAddress) {
		File userConfig = new File(
			new File(servletContext.getRealPath("/")).getParentFile().getParentFile().getAbsolutePath())
		DbuSysConfig sysConfig = new DbuSysConfig()
		sysConfig.setFileName(userConfig.getAbsolutePath() + File.separator + "users" + File.separator + userName + File.separator + "systems.xml")
		boolean found = sysConfig.foundMatchingIpAddress(ipAddress)
		log.debug("matchingIpAddress (" + ipAddress + ") found: " + found)
		
		return found
	}
	
	/*
	 * Returns the DBU op code of the session system matching @userName and @as400Ip,
	 * or an error op code derived from the current message when there are no systems.
	 */
	String getAs400OpCode(Vector systems, String userName, String as400Ip, String eoContext) {
	
		String opCode = ""
		
		if (systems != null && systems.size() > 0) {
			log.debug("found some systems " + systems.size())
			for(int i = 0; i < systems.size(); i++) {
				SystemObject system = systems.get(i)
				if (system.getDefaultUser().equalsIgnoreCase(userName) &&
				    system.getIpAddress() == as400Ip) {
					
					opCode = system.getOpCode()
					
					def session = sessionService.getSession()
					// Each match clears sessLimFiles from the session before the op code is
					// decided.
					session.removeAttribute("sessLimFiles")
					
					// A SIGNON with no free sessions becomes SESSLIM, and the blocking objects are
					// stored in the session for display.
					if(opCode == "SIGNON" && system.getNumSessionsAvailable() == 0) {
						Vector sessionLimitObjects = new Vector()
						String[] sessions = system.getSessions()
						for(int j = 0; j < sessions.size(); j++) {
							// StringUtils.split drops empty tokens. Example: "a-b-c-d-e" gives "b
							// / d / e.mbr", and "a-b-c-d-*FIRST" gives "b / d".
							String[] context = StringUtils.split(sessions[j], "-")
							
							String objectPath = context[1] + " / " +
								context[3] + (context[4] == "*FIRST" ? "" : " / " + context[4] + ".mbr")
							sessionLimitObjects.add(objectPath)
						}
						session.setAttribute("sessionLimitObjects", sessionLimitObjects)
						opCode = "SESSLIM"
					}
					log.debug("DBU opCode: " + opCode)
					return opCode
				}
			}
		}
		else {
			if(getMessage().contains("DBU is not installed")) {
				opCode = "PROGLIBINV"
			} else if(getMessage().contains("User") && getMessage().contains("is disabled")) {
				opCode = "USRDSBLD"
			} else {
				opCode = "NOSYSTEMS"
			}
			return opCode
		}// end else
		
		return opCode
	}
	
	/**
	 * Keeps saved systems whose stored password string equals the given one exactly, so the
	 * argument must be in the same form as systems.xml stores it.
	 */
	Vector<SystemInfo> getUserAuthSystems(String userName, String password) {
		Vector userAuthSystems = new Vector()
		File userConfig = new File(
			new File(servletContext.getRealPath("/")).getParentFile().getParentFile().getAbsolutePath())
		DbuSysConfig sysConfig = new DbuSysConfig()
		sysConfig.setFileName(userConfig.getAbsolutePath() + File.separator +
			"users" + File.separator + userName + File.separator + "systems.xml")
		Vector systems = sysConfig.getSystems()
		
		if(systems != null){
			for(int i = 0; i < systems.size(); i++){
				if(systems.get(i).password.equals(password)){
					userAuthSystems.add(systems.get(i))
				}
			}
		}
		return userAuthSystems
	}
	
	/**
	 * Returns whatever DbuSysConfig finds for this user and IP; addSystemToSessionUser treats null
	 * as "no saved connection".
	 */
	SystemInfo getUserSystemInfoByIp(String userName, String ipAddress) {
		File userConfig = new File(
			new File(servletContext.getRealPath("/")).getParentFile().getParentFile().getAbsolutePath())
		DbuSysConfig sysConfig = new DbuSysConfig()
		sysConfig.setFileName(userConfig.getAbsolutePath() + File.separator +
			"users" + File.separator + userName + File.separator + "systems.xml")
		SystemInfo systemInfo = sysConfig.getSystemInfoByUserIp(userName, ipAddress)
		return systemInfo
	}
	
	/**
	 * Each entry goes through updateSystemConnection, which re-validates against the host with the
	 * new password. An entry that fails validation is left unchanged, and its result is ignored.
	 */
	void updateUserAuthSystemsPass(Vector userAuthSystems, String encodedPass) {
		for(int i = 0; i < userAuthSystems.size(); i++){
			SystemInfo systemInfo = userAuthSystems.get(i)
			def oldEntry = [
				"userName": systemInfo.getUserName(),
				"ipAddress": systemInfo.getIpAddress()
			]
			def newEntry = [
				"connectionName": systemInfo.getConnectionName(),
				"ipAddress": systemInfo.getIpAddress(),
				"userName": systemInfo.getUserName(),
				"password": encodedPass,
				"programLibrary": systemInfo.getProgramLibrary()
			]
			updateSystemConnection(oldEntry, newEntry)
		}
	}
	
	/**
	 * Does nothing without a saved connection. Otherwise it re-validates the saved credentials; on
	 * failure it drops any session copy of the system. It also returns early when the session user
	 * already has this IP and user. A new system object is added before it connects.
	 */
	void addSystemToSessionUser(SessionUser sessionUser, 
		String as400Ip, String eoLibrary, String launchSource, String jdeEnv="*NONE") {
		String userName = sessionUser.getUserName()
		SystemInfo systemInfo = getUserSystemInfoByIp(sessionUser.getUserName(), as400Ip)
		SystemObject systemObject = null
		
		// If we've already got a saved connection in systems.xml for the system, validate it first
		if(systemInfo != null) {
		
			def connectionParams = [
				"systemName": systemInfo.getConnectionName(),
				"ipAddress": systemInfo.getIpAddress(),
				"userName": systemInfo.getUserName(),
				"password": systemInfo.getPassword(),
				"programLibrary": systemInfo.getProgramLibrary()
			]
			if(!validateSystemProps(connectionParams)) {
				setValidationFailedMessage(connectionParams)
				
				// Remove the invalid connection from the session user
				sessionUser.removeSystemObjectByUserIp(userName, as400Ip)
				return
			}
		
			// Nothing to do if the session user already has this system
			Vector sessionUserSystems = sessionUser.getSystemObjectList()
			for (int i = 0; i < sessionUserSystems.size(); i++) {
				if(sessionUserSystems.get(i).getIpAddress() == as400Ip &&
					sessionUserSystems.get(i).getDefaultUser() == userName) {
					return
				}
			}
		} else {
			return
		}
		systemObject = new SystemObject(systemInfo.getConnectionName())
		sessionUser.addSystemObject(systemObject)
		
		// Example: programLibrary "PGMLIB" and eoLibrary "APPLIB" give the custom selection
		// "PGMLIB APPLIB" with schema rule 3.
		if(eoLibrary != "*LIBL")
		{
			systemInfo.setLibraryCustomSelection(systemInfo.getProgramLibrary() + " " + eoLibrary)
			systemInfo.setSchemaRule("3")
		}
		
		systemObject.setLaunchSource(launchSource)
		systemObject.setSystemInfo(systemInfo)
		systemObject.setJdeEnvPreference(jdeEnv)
		
		// connect runs only if the object is not already connected.
		if (!systemObject.isConnected()) {
			systemObject.connect()
		}
		systemInfo.printSystemInfo()
	}
	
	void setSystemName(String name) {
		this.systemName = name
	}
	
	void addSessionUser(SessionUser sessionUser) {
		SessionUserManager.getInstance().addSessionUser(sessionUser)
	}
	
	/** 
	* returns a session user if it exists
	* returns null if the session user is not yet added to the vector.
	*/
	SessionUser getSessionUser(String userName) {
		// Linear scan of the shared list; the Groovy == on strings makes the name match exact and
		// case-sensitive.
		Vector sessionUserList = SessionUserManager.getInstance().getSessionUserList()
		log.debug("getSessionUser list size: " + sessionUserList.size())
		for (int index=0; index < sessionUserList.size(); index++) {
			SessionUser sessionUser = sessionUserList.get(index)
			sessionUser.printDetails()
			if (sessionUser != null && sessionUser.getUserName() == userName) {
				return sessionUser
			}
		}
		return null
	}
	
	/**
	 * Checks all users in the list to see if the duplicate exists.
	 * @param user
	 * @return
	 */
	boolean foundDuplicateSessionUser(User user) {
		// Scans the whole list without stopping early; any case-sensitive name match sets the
		// result.
		Vector sessionUserList = SessionUserManager.getInstance().getSessionUserList()
		boolean duplicateFound = false
		
		for (int index=0; index < sessionUserList.size(); index++) {
			SessionUser sessionUser = sessionUserList.get(index)
			if (sessionUser.getUserName().equals(user.getUserName())) {
				duplicateFound = true
			}
		}
		return duplicateFound
	}
	
	def printSessionUserList() {
		Vector sessionUserList = SessionUserManager.getInstance().getSessionUserList()
		
		for (int index=0; index < sessionUserList.size(); index++) {
			sessionUserList.get(index).printDetails()
		}
		return null
	}
	
	User getUserFromUserPrefsByName(String userName) {
		log.debug("getUserFromUserPrefsByName " + userName)
		File userConfig = new File(
			new File(servletContext.getRealPath("/")).getParentFile().getParentFile().getAbsolutePath())
		UserPreferencesConfig userPreferencesConfig = new UserPreferencesConfig()
		userPreferencesConfig.setFileName(userConfig.getAbsolutePath() + 
			File.separator + "users" + File.separator + userName + File.separator + "user_preferences.xml")
		log.debug("filename " + userPreferencesConfig.getFileName())
		// The loaded preferences are returned with the user name forced to the argument, whatever
		// the file holds.
		User user = userPreferencesConfig.getUser()
		user.setUserName(userName)
		return user
	}
	
	void updateUserPreferences(String userName, User user) {
		log.debug("updateUserPreferences " + userName)
		File userConfig = new File(
			new File(servletContext.getRealPath("/")).getParentFile().getParentFile().getAbsolutePath())
		UserPreferencesConfig userPreferencesConfig = new UserPreferencesConfig()
		userPreferencesConfig.setFileName(userConfig.getAbsolutePath() + 
			File.separator + "users" + File.separator + userName + File.separator + "user_preferences.xml")
		log.debug("filename " + userPreferencesConfig.getFileName())
		// Writes the preferences to the named user's file, not to the user name held inside user.
		userPreferencesConfig.saveUserPreferences(user)
	}
	
	void fullCloseRemoveEditObject(EditObject editObject) {
		
		// Order matters: the edit object is closed first, then removed from the session user's
		// list, then its session on the system is ended. Ending that session is what lowers the
		// system's active session count that shutdown checks.
		def session = sessionService.getSession()
		new ShutdownService().closeEditObject(editObject)
		session.getAttribute("sessionUser").removeEditObject(editObject)
		SystemObject system = editObject.getSystem()
		system.endSessionByContext(editObject.getContext())
	}
	
	synchronized void shutdown() {
		// The no-argument form does a partial shutdown, closing only the current context.
		shutdown(false)
	}
	
	// Closes the edit objects of the session's current context and shuts down its system when unused
	synchronized void shutdown(boolean fullShutdown) {
		log.debug("SystemService.shutdown")
		
		def session = sessionService.getSession()
		SessionUser sessionUser = session.getAttribute("sessionUser")
		// The processing flag is cleared even when the method returns early below.
		sessionUser?.setProcessingFile(false)
		
		if(session.getAttribute("user") == null || session.getAttribute("eoContext") == null) {
			return
		} 
		
		User user = session.getAttribute("user")
		String userName = user.getUserName()
		String eoContext = session.getAttribute("eoContext")
		if(eoContext == "") { 
			return 
		}
		String[] contextArray = StringUtils.split(eoContext, "-")
		String eoSystem = contextArray[0]
		String as400Ip = contextArray[1]
		String eoLibrary = contextArray[2]
		String eoType = contextArray[3]
		String eoFile = contextArray[4]
		String eoMember = contextArray[5]
		
		log.debug("userName           " + userName)
		log.debug("eoSystem       " + eoSystem)
		log.debug("eoLibrary          " + eoLibrary)
		log.debug("eoType         " + eoType)
		log.debug("eoFile             " + eoFile)
		log.debug("eoMember             " + eoMember)
		log.debug("as400Ip   " + as400Ip)
		log.debug("fullShutdown   " + fullShutdown)
		log.debug("1568 -------------------------------------------------------")
		printSessionUserList()
		log.debug("1592 SystemService.shutdown as web page")
		
		if(user != null) {
			Date startDate = new Date()
			log.debug("start of shutdown " + startDate + "  " + startDate.getTime())
			
			Vector editObjectList = sessionUser.getEditObjectList()
			// Only the first session system with this IP is considered.
			SystemObject system = sessionUser.getSystemObjectList().find{it.ipAddress == as400Ip}
			
			// shutdown any associated edit objects
			if(editObjectList != null && editObjectList.size() > 0) {
				for(int index = 0; index < editObjectList.size(); index++) {
					EditObject editObject = editObjectList.get(index)
					
					
					// An object is closed when its context equals the session's, or during a full
					// shutdown when it is on the same IP. The index-- offsets the list shift
					// caused by removal, and a partial shutdown stops after the first match.
					if(!GroovyUtilities.hasEoContextDiff((String) editObject.getContext(), eoContext) ||
							(fullShutdown && editObject.getSystem().getIpAddress() == as400Ip)) {
						fullCloseRemoveEditObject(editObject)
						index--
						if(!fullShutdown) break
					}
				}
			}
			// shutdown this system if it has no other sessions
			if(system!=null && (system.getActiveSessionsCount() == 0 || fullShutdown)) {
				log.debug("Shutting down system: " + system.getName())
				new ShutdownService().shutdownSystemObject(system)
				sessionUser.removeSystemObject(system)
			}
			
			Date endDate = new Date()
			log.debug("end of shutdown " + endDate + "  " + endDate.getTime())
			sessionUser.printDetails()
		} else {
			log.error("shutdownAsync cannot find session user or has already been removed")
		}
		
	}
	
}
