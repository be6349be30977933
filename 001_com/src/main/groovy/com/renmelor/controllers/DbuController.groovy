/*
 * Grails controller behind a browser UI for viewing and editing the records of one database file
 * member on a remote system. Most actions read state that sessionService puts in the HTTP session
 * (sessionUser, user, editObject, eoContext, userName, as400Ip) and render a template fragment for
 * a dialog. Storing connections, saving preferences and shutting sessions down are passed to
 * systemService. renderTemplateLayout runs initSession and picks either the main page or an error
 * page by op code. Downloads take two requests: prepareDownloadAsync stores the text in the
 * session, then downloadFile writes it to disk, streams it and clears those attributes.
 */
package com.renmelor.controllers

import com.renmelor.dbu.EditObject
import com.renmelor.dbu.SessionUser
import com.renmelor.dbu.SystemInfo
import com.renmelor.dbu.User
import com.renmelor.dbu.commands.DbuPrintCommand
import com.renmelor.dbu.datatypes.DbuFieldInfo
import com.renmelor.dbu.datatypes.DbuMetaData
import com.renmelor.dbu.groovy.utilities.GroovyUtilities

import grails.converters.JSON

import groovy.json.JsonSlurper

import java.text.SimpleDateFormat

import javax.servlet.http.Cookie

/**
 * Actions ending in Async answer page scripts and render a fragment, true, or a string; the
 * connection actions render "" on success and text prefixed with "[{error}]" on failure.
 */
class DbuController {
	def grailsApplication
	def systemService
	def sessionService
	def codecService

	/**
	 * The quickLaunch check runs before initUser, so a quick launch only gets the version.
	 * Otherwise it renders NOUSER when no session user exists, PROCESSING for an RD launch whose
	 * user is mid-file, and otherwise "v" plus app.version.
	 */
	def testConnection(){
		if (params.quickLaunch){
			render 'v'+grailsApplication.metadata['app.version']
			return
		}

		sessionService.initUser()
		SessionUser sessionUser = session.getAttribute("sessionUser")

		if (sessionUser == null){
			render "NOUSER"
			return
		}

		// Processing state is only checked for RD launches; any other launch source gets the
		// version even while a file is processing.
		if (session.getAttribute("launchSource") == "RD"){
			if (sessionUser.isProcessingFile()){
				render "PROCESSING"
				return
			}
		}

		render 'v'+grailsApplication.metadata['app.version']
	}

	/**
	 * Synchronized on the controller instance, so concurrent calls through one instance run one at
	 * a time.
	 */
	synchronized renderTemplateLayout(){
		// A connection probe returns before any session work is done.
		if (params.connTest){
			render "CONNECTED"
			return
		}

		// An explicit launchSource wins; otherwise a user param means "RD", else "WB". For
		// example, with no launchSource and user=ABC the result is "RD".
		String launchSource = params.launchSource? params.launchSource : (params.user? "RD" : "WB")

		// A web launch without a user name goes to the quick launch controller before the plugin
		// params are checked.
		if (launchSource == "WB" && params.userName == null){
			forward(controller:"quickLaunch")
			return
		}

		// The seven plugin params must all be present and non-empty; an empty string counts as
		// missing under Groovy truth.
		if (!validatePluginParams(params)){
			renderErrorPageByOpCode('OLDPLUG')
			return
		}

		// initSession fills the session attributes read below, so it must run before them.
		sessionService.initSession()
		String opCode = session.getAttribute("opCode")
		// A null opCode here is replaced by params.opCode inside renderErrorPageByOpCode.
		if (session.getAttribute("userSystemFound") && opCode != "SIGNON"){
			renderErrorPageByOpCode(opCode)
			return
		}

		render(template:"index", layout:"main", model:[
			eoContext: session.getAttribute("eoContext"),
			eoPath: session.getAttribute("eoPath"),
			eoName: session.getAttribute("eoName"),
			userName: session.getAttribute("userName"),
			userSystemFound: session.getAttribute("userSystemFound"),
			ajaxTimeout: session.getAttribute("ajaxTimeout"),
			launchSource: launchSource,
			isQuickLaunch: Boolean.valueOf((String) params.isQuickLaunch),
		])
	}

	/**
	 * If the session user reports a close error for the current context, only that edit object is
	 * fully closed and removed. Otherwise the no-argument shutdown runs.
	 */
	def forceCloseFileAsync(){
		String eoContext = session.getAttribute("eoContext")
		SessionUser sessionUser = session.getAttribute("sessionUser")

		if (sessionUser.hasEoCloseError(eoContext)){
			EditObject editObject = sessionUser.getEditObjectByContext(eoContext)
			systemService.fullCloseRemoveEditObject(editObject)
		}else{
			systemService.shutdown()
		}

		render(true)
	}

	def forceClearSystemSessionAsync(){
		// Unlike shutdownAsync, this passes true for a full shutdown.
		boolean fullShutdown = true
		systemService.shutdown(fullShutdown)
		render(true)
	}

	def shutdownAsync(){
		systemService.shutdown()
		render(true)
	}

	/**
	 * Values are layered: session first, then request params on a quick launch, then the stored
	 * SystemInfo when updating; each later source overwrites the earlier one. userName must be
	 * non-null after these steps because it is upper-cased below.
	 */
	def renderSystemFormDialogAsync(){
		boolean isUpdate = Boolean.valueOf((String) params.isUpdate)
		boolean isQuickLaunch = Boolean.valueOf((String) params.isQuickLaunch)
		String eoSystem = session.getAttribute("eoSystem")
		String as400Ip = session.getAttribute("as400Ip")
		String userName = session.getAttribute("userName")
		String programLibrary = null

		//Quick launch passes the system details as request params.
		if (isQuickLaunch){
			eoSystem = params.eoSystem
			as400Ip = params.as400Ip
			userName = params.userName
		}

		if (isUpdate){
			//Load the stored connection details for this user and system.
			SystemInfo sysInfo = systemService.getUserSystemInfoByIp(userName, as400Ip)

			eoSystem = sysInfo.getConnectionName()
			as400Ip = sysInfo.getIpAddress()
			userName = sysInfo.getUserName()
			programLibrary = sysInfo.getProgramLibrary()
		}

		render(template:"systemForm", model:[
			isError: false,
			isUpdate: isUpdate,
			isQuickLaunch: isQuickLaunch,
			eoSystem: eoSystem,
			as400Ip: as400Ip,
			userName: userName.toUpperCase(),
			programLibrary: programLibrary,
			eoContext: params.eoContext,
			launchSource: params.launchSource,
		])
	}

	/**
	 * Passes the raw password param to codecService and renders the result as plain text;
	 * decodePassword below does the reverse.
	 */
	def encodePassword(){
		render(codecService.encodePassword((String) params.password))
	}

	def decodePassword(){
		render(codecService.decodePassword((String) params.password))
	}

	/**
	 * With overwrite set, the entry keyed by the request's user and IP is updated. Otherwise a new
	 * entry is created for the session user and jdeEnv. A failed update does not fall back to
	 * create; both failures reach the shared error text.
	 */
	def createSystemEntryAsync(){
		log.debug("createSystemEntryAsync")
		sessionService.initUser()
		User user = session.getAttribute("user")

		String systemName = params.systemName
		String ipAddress = params.ipAddress
		String userName = params.userName
		String encodedPass = params.password
		String programLibrary = params.programLibrary
		String launchSource = params.launchSource
		// Boolean.valueOf is true only for "true" in any letter case; a missing param gives false.
		boolean overwrite = Boolean.valueOf(params.overwrite)

		// Used only by the create path; the new entry starts with userSystemFound false.
		def connectionMap = [
			systemName: systemName,
			ipAddress: ipAddress,
			userName: userName,
			password: encodedPass,
			programLibrary: programLibrary,
			launchSource: launchSource,
			userSystemFound: false
		]

		if (overwrite){
			// The old entry is matched by the same user name and IP that are being saved, so only
			// the other fields change.
			def oldEntry = [
				userName: userName,
				ipAddress: ipAddress,
			]

			def newEntry = [
				connectionName: systemName,
				ipAddress: ipAddress,
				userName: userName,
				password: encodedPass,
				programLibrary: programLibrary
			]

			if (systemService.updateSystemConnection(oldEntry, newEntry)){
				render ""
				return
			}
		}else if (systemService.createSystemConnection(connectionMap, user, (String) session.getAttribute("jdeEnv"))){
			render ""
			return
		}

		// The message is read from systemService after the failed call and passed to the client.
		String message = systemService.getMessage()
		log.debug("createNewSystem error: "+message)
		render  "[{error}]"+ message
	}

	/**
	 * The old entry is keyed by the session's current user name and IP, so this edits the
	 * connection the session is bound to and may move it to a new user or IP.
	 */
	def updateSystemEntryAsync(){
		log.debug("updateSystemEntryAsync")
		String systemName = params.systemName
		String ipAddress = params.ipAddress
		String userName = params.userName
		String encodedPass = params.password
		String programLibrary = params.programLibrary

		def oldEntry = [
			userName: session.getAttribute("userName"),
			ipAddress: session.getAttribute("as400Ip")
		]

		def newEntry = [
			connectionName: systemName,
			ipAddress: ipAddress,
			userName: userName,
			password: encodedPass,
			programLibrary: programLibrary
		]

		if (systemService.updateSystemConnection(oldEntry, newEntry)){
			render ""
			return
		}

		String message = systemService.getMessage()
		// A blank service message becomes a generic one; a null message would fail at trim.
		if (message.trim() == ""){
			message = "No matching system found. Please try again."
		}

		log.debug("updateNewSystem error: "+message)
		render "[{error}]"+ message
	}

	def renderSearchReplaceSettingDialogAsync(){
		EditObject editObject = session.getAttribute("editObject")
		Vector formats = new Vector()
		// Only the first entry of the first format group is offered.
		formats.add(editObject.getFormats().get(0).get(0))

		render(template:"searchReplaceSettingForm", model:[
			formats:formats,
			eoPath: session.getAttribute("eoPath")
		])
	}

	/**
	 * fieldNameData and typeData line up by index: the four fixed choices have types "", "A", "",
	 * "A". valueData starts with three fixed entries. Each file field then adds one label to both
	 * name and value lists and its type to typeData.
	 */
	def renderSearchReplaceEntryDialogAsync(){
		String entryType = params.entryType
		String entryMethod = params.entryMethod
		Vector defaultFieldNames = new Vector()
		defaultFieldNames.add("")
		defaultFieldNames.add("*RCD")
		defaultFieldNames.add("*RRN")
		defaultFieldNames.add("*STRPOS")

		Vector defaultValues = new Vector()
		defaultValues.add("")
		defaultValues.add("NULL")
		defaultValues.add("Decimal Data Error")

		Vector fieldNameData = new Vector()

		for (int i=0; i<defaultFieldNames.size(); i++){
			fieldNameData.add(defaultFieldNames.get(i).trim())
		}

		Vector valueData = new Vector()
		for (int i=0; i<defaultValues.size(); i++){
			valueData.add(defaultValues.get(i).trim())
		}

		Vector typeData = new Vector()
		typeData.add("")
		typeData.add("A")
		typeData.add("")
		typeData.add("A")

		EditObject editObject = session.getAttribute("editObject")
		// Without an edit object in the session, only the fixed choices are offered.
		if (editObject != null){
			DbuMetaData eoMetaData = editObject.getMetaData()

			int size = editObject.getNumberOfFields()
			for (int i=0; i < size; i++){
				String text = eoMetaData.getText(i).trim()
				String fieldName = eoMetaData.getFieldName(i).trim()
				// The description is padded with dots toward a width of 25 before the field name
				// is appended, so names line up after the text.
				String label = GroovyUtilities.padRight(text, ".", 25, true)

				label = label.concat(fieldName)

				fieldNameData.add(label)
				valueData.add(label)
				typeData.add(eoMetaData.getType(i).trim())
			}
		}

		render(template:"searchReplaceEntryForm", model:[
			fieldNameData:fieldNameData as JSON,
			valueData:valueData as JSON,
			typeData:typeData as JSON,
			entryType:entryType,
			entryMethod:entryMethod,
		])
	}

	def renderReplaceConfirmDialogAsync(){
		def jsonSlurper = new JsonSlurper()
		ArrayList replaceTableData = jsonSlurper.parseText((String) params.replaceData)

		EditObject editObject = session.getAttribute("editObject")
		// The first cell of the first current row is shown as the RRN.
		String rrn = editObject.getCurrentData().get(0).get(0)
		Vector jsonData = GroovyUtilities.getSingleModeHexOffJsonData(editObject)

		// An empty result renders false instead of the confirm dialog.
		if (jsonData.size() > 0)
			render(template:"searchReplaceConfirm", model:[
				data:jsonData as JSON,
				rrn:rrn,
				replaceTableData:replaceTableData
			])
		else
			render false
	}

	def renderLayoutPrefsDialogAsync(){
		EditObject editObject = session.getAttribute("editObject")
		String objFmt = editObject.getObjFmt()

		Vector tableData = new Vector()

		int numberOfFields = editObject.getOrderArray().length
		// Vector.clone copies the list but not the DbuFieldInfo elements, so the field objects are
		// still shared with the edit object.
		DbuMetaData dbuMetaData = new DbuMetaData((Vector) editObject.getMetaData().getData().clone())
		int fileLength = 0
		// File length adds the sizes of non-temp fields, walking metadata index order rather than
		// display order.
		for (int i=0; i< numberOfFields; i++){
			DbuFieldInfo dbuFieldInfo = dbuMetaData.getData().get(i)
			if(!dbuFieldInfo.isTempField()){
				fileLength += dbuFieldInfo.getSize()
			}
		}

		// Row i shows the field at orderArray[i]; for orderArray [2,0,1] the first row describes
		// metadata entry 2.
		for (int i=0; i<numberOfFields; i++){
			int orderIndex = editObject.getOrderArray()[i]
			DbuFieldInfo dbuFieldInfo = dbuMetaData.getData().get(orderIndex)

			Vector rowData = new Vector()
			rowData.add(dbuFieldInfo.getText())
			rowData.add(dbuFieldInfo.getFieldName())

			// A key sequence of 0 means the field is not a key and shows blank.
			String keySeq = dbuFieldInfo.getKeySequence() == 0? "" : dbuFieldInfo.getKeySequence()
			rowData.add(keySeq)

			String select = dbuFieldInfo.getSelect().trim() == ""? "" : dbuFieldInfo.getSelect()
			rowData.add(select)

			// The display column shows X when the field is protected.
			String display = dbuFieldInfo.isProtect() ? "X" : ""
			rowData.add(display)

			String autoDup = dbuFieldInfo.isDup()? "X" : ""
			rowData.add(autoDup)
			String upperCase = dbuFieldInfo.isUCase()? "X" : ""
			rowData.add(upperCase)

			rowData.add(dbuFieldInfo.getType())

			// Alpha fields show their byte size as length and a blank decimals cell; other types
			// show digits and decimals.
			if (dbuFieldInfo.getType().equals("A"))
				rowData.add(""+dbuFieldInfo.getSize())
			else
				rowData.add(""+dbuFieldInfo.getDigits())

			if (dbuFieldInfo.getType().equals("A"))
				rowData.add("")
			else
				rowData.add(""+dbuFieldInfo.getDecimals())

			rowData.add(""+dbuFieldInfo.getLocation())
			rowData.add(dbuFieldInfo.getColumnHeading1())
			rowData.add(dbuFieldInfo.getColumnHeading2())
			rowData.add(dbuFieldInfo.getColumnHeading3())

			rowData.add(dbuFieldInfo.getAlias())

			// The last column is "p" for temp fields and "o" for file fields.
			rowData.add(dbuFieldInfo.isTempField()?"p":"o")

			tableData.add(rowData)
		}

		// Passed to the template as a string, not a boolean.
		String hasKeys = "false"
		if (editObject.getNumOfKeys() > 0)
			hasKeys = "true"

		render(template:"layoutPreferencesForm", model:[
			tableData:tableData,
			objFmt: objFmt,
			eoContext: params.eoContext,
			rrn:params.rrn,
			hasKeys:hasKeys,
			fileLength: fileLength,
		])
	}

	def renderLayoutPrefsCreateFieldDialogAsync(){
		render(template:"layoutPrefsCreateFieldForm")
	}

	def renderPositionToRecordDialogAsync(){
		EditObject editObject = session.getAttribute("editObject")

		Vector keyFields = new Vector()

		// Only the first current row is used. Column 0 holds the RRN, so field k is read at column
		// k+1.
		Vector currentData = editObject.getCurrentData().get(0)
		int keys = editObject.getNumOfKeys()

		for (int i=0; i<keys; i++){
			DbuMetaData metaData = editObject.getMetaData()
			String text = metaData.getText(editObject.getKeys()[i]).trim()

			String value = null

			// With hex mode on, each cell is an array and its first element is used.
			if (editObject.getHexMode().equals(GroovyUtilities.HEX_OFF)){
				value = currentData.get(editObject.getKeys()[i]+1)
			}else{
				String[] tempArray = currentData.get(editObject.getKeys()[i]+1)
				value = tempArray[0]
			}

			String length = metaData.getEditLength(editObject.getKeys()[i])
			String type = metaData.getType(editObject.getKeys()[i])

			Vector temp = new Vector()
			temp.add(text)
			temp.add(value)
			temp.add(type)
			temp.add(length)

			keyFields.add(temp)
		}

		render(template:"positionToRecordForm", model:[
			keyFields: keyFields,
		])
	}

	/**
	 * A format of "*SGL" shows as Single, and any other value, null included, as Multiple. The
	 * intro flag stays on unless the attribute is exactly "NO".
	 */
	def renderUserPreferencesDialog(){
		String format = session.getAttribute("userFormat")
		String recordMode = session.getAttribute("userMode")
		String recordsToDisplay = ""+session.getAttribute("multiRecordDisplayCount")
		String auditLog = session.getAttribute("auditLog")
		String jdeEnv = session.getAttribute("jdeEnv")

		boolean launchIntro =  session.getAttribute("launchIntro") != "NO"
		format = format == "*SGL"?  "Single" : "Multiple"

		render(template:"userPreferencesForm", model:[
			format:format,
			recordMode:recordMode,
			recordsToDisplay:recordsToDisplay,
			auditLog:auditLog,
			jdeEnv: jdeEnv,
			launchIntro: launchIntro
		])
	}

	/**
	 * The current session preferences are sent again, so the forwarded save changes only
	 * launchIntro.
	 */
	def updateUserLaunchIntroAsync(){
		session.setAttribute("launchIntro", "NO")

		forward(action:'updateUserPreferencesAsync',params:[
			userName: params.userName,
			format:session.getAttribute("userFormat"),
			mode:session.getAttribute("userMode"),
			records:session.getAttribute("multiRecordDisplayCount"),
			auditLog:session.getAttribute("auditLog"),
			jdeEnv:session.getAttribute("jdeEnv"),
			launchIntro:"NO"
		])
	}

	/**
	 * Blank or missing values fall back to defaults before they are saved. records defaults to 21,
	 * which Groovy turns into the string "21"; a non-numeric records value makes Integer.parseInt
	 * throw.
	 */
	def updateUserPreferencesAsync(){
		User user = session.getAttribute("user")

		String format = params.format
		String mode = params.mode
		String records = params.records
		String auditLog = params.auditLog
		String jdeEnv = params.jdeEnv
		// A missing launchIntro param keeps the session's current value.
		String launchIntro = params.launchIntro ? params.launchIntro : session.getAttribute("launchIntro")

		if (format == null || format.trim().length() == 0)
			format = "*DBUAUT"
		if (mode == null || mode.trim().length() == 0)
			mode = "*DBUAUT"
		if (records == null || records.trim().length() == 0)
			records = 21
		if (auditLog == null || auditLog.trim().length() == 0)
			auditLog = "*DBUAUT"
		if (jdeEnv == null || jdeEnv.trim().length() == 0)
			jdeEnv = "*NONE"
		if (launchIntro == null || launchIntro.trim().length() == 0)
			launchIntro = "YES"

		user.setUserFormat(format)
		user.setUserMode(mode)
		user.setRowCount(Integer.parseInt(records))
		user.setJdeEnv(jdeEnv)
		user.setAuditLog(auditLog)
		user.setLaunchIntro(launchIntro)
		systemService.updateUserPreferences(user.getUserName(), user)

		// Quick-launch sessions are shut down right after the preferences are saved.
		if (session.getAttribute("isQuickLaunch"))
			systemService.shutdown()

		render(true)
	}

	def renderPrintDialogAsync(){
		def jsonSlurper = new JsonSlurper()
		def tableData = jsonSlurper.parseText((String) params.tableData)
		def tableHeaders = jsonSlurper.parseText((String) params.tableHeaders)

		// The edit object's context is shown as the heading of the preview.
		String sysLibTypeFileMember = session.getAttribute("editObject").getContext()

		render(template:"printPreview", model:[
			sysLibTypeFileMember: sysLibTypeFileMember,
			tableData: tableData,
			tableHeaders: tableHeaders
		])
	}

	def renderExportDataFormAsync(){
		render(template:"exportDataForm", model:[
			rrn:params.rrn,
			recordMode:params.recordMode,
			columnNames:params.columnNames,
			scope:params.scope,
		])
	}

	def printToSystemIAsync(){
		String records = params.records

		EditObject editObject = session.getAttribute("editObject")

		String[] input = new String[2]
		input[0] = "AS400"
		input[1] = records
		// The ten positions are read by DbuPrintCommand.run: object name, library, type, member,
		// format, mode, a fixed *DBUAUT, session number, record selection, then the PRTREC command
		// name.
		Object[] parms = new String[10]

		parms[0] = editObject.getObjName()
		parms[1] = editObject.getObjLib()
		parms[2] = editObject.getObjType()
		parms[3] = editObject.getObjMem()
		parms[4] = editObject.getCfgFormat()
		parms[5] = editObject.getCfgMode()
		parms[6] = "*DBUAUT"
		parms[7] = editObject.getSessNumAsString()
		parms[8] = records
		parms[9] = "PRTREC"

		DbuPrintCommand printCommand = new DbuPrintCommand(editObject.getSystem())
		// The session number is set on the command and also passed at position 7.
		printCommand.setSessionNumber(editObject.getSessNumAsString())
		printCommand.run(parms)

		render(true)
	}

	/**
	 * Stores the payload for downloadFile and sets a site-wide fileDownload cookie that expires
	 * after 60 seconds.
	 */
	def prepareDownloadAsync(){
		session.setAttribute("downloadFileType", params.fileType)
		session.setAttribute("downloadText", params.downloadText)
		session.setAttribute("browser", params.browser)

		Cookie cookie = new Cookie("fileDownload", "true")
		cookie.setPath("/") // (purge in whole web site)
		cookie.setMaxAge(60) // (seconds)
		response.addCookie(cookie)

		render(true)
	}

	def downloadFile(){
		// The name is the context plus a timestamp and the stored file type; hh in the pattern is
		// the 12-hour clock.
		String fName = session.getAttribute("eoContext") + "-" + new SimpleDateFormat("yyyyMMddhhmmss").format(new Date()) + "." + session.getAttribute("downloadFileType")
		// Asterisks are removed, and the following line removes both slash kinds, so the name
		// cannot name a subfolder.
		fName = fName.replace("*", "")
		// Keep the file inside the export directory
		fName = fName.replace("/", "").replace("\\", "")
		// The users folder sits two levels above the web application's real root path.
		def usersDir = new File(new File( servletContext.getRealPath('/') ).getParentFile().getParentFile().getAbsolutePath() + File.separator+ "users")
		def exportDir = new File(usersDir.getAbsolutePath() + File.separator+ session.getAttribute("userName")  + File.separator + "export")
		// The export directory must be users/<userName>/export
		File userDir = exportDir.getCanonicalFile().getParentFile()
		if (userDir == null || !usersDir.getCanonicalFile().equals(userDir.getParentFile())){
			render(status: 400)
			return
		}
		// mkdir creates only the export folder, so users/<userName> must already exist.
		if(!exportDir.exists()){
			exportDir.mkdir()
		}
		def file = new File(exportDir, File.separator + fName)

		if (!file.exists())
			file.createNewFile()

		// Write errors are logged and swallowed, and the file is still streamed with whatever it
		// holds. getBytes uses the platform default charset.
		try{
			FileOutputStream fileOutputStream = new FileOutputStream(file)
			fileOutputStream.write(((String)session.getAttribute("downloadText")).getBytes())
			fileOutputStream.flush()
			fileOutputStream.close()
		}catch (Exception ce){
			ce.printStackTrace()
			log.debug("downloadCSV exception " +  ce.getMessage())
		}

		String browser = session.getAttribute("browser")
		// reset drops any headers and buffered output set earlier in this response.
		response.reset()
		response.setContentType("application/octet-stream")

		// Chrome and Firefox get an inline-style disposition, IE an attachment with stricter cache
		// headers, and any other browser value gets only the content type.
		if (browser.equals("chrome") || browser.equals("firefox")){
			response.setHeader('Cache-Control', 'no-cache')
			response.setHeader("Content-Disposition", "filename="+file.getName())
		}else if (browser.equals("ie")){
			response.setHeader("Content-Disposition", "attachment; filename="+file.getName())
			response.setHeader('Cache-Control', 'no-store, no-cache')
			response.setHeader('Pragma', 'public')
		}

		// The payload is cleared before streaming, so a repeated call has no text to write. The
		// file stays in the export folder.
		session.removeAttribute("downloadFileType")
		session.removeAttribute("downloadText")
		session.removeAttribute("browser")
		response.outputStream << file.bytes
	}

	private static boolean validatePluginParams(def params){
		// Every field the plugin sends must be present and non-empty.
		return (params.userName && params.eoSystem && params.eoLibrary && params.eoType && params.eoFile && params.eoMember && params.as400Ip)
	}

	/**
	 * Maps an op code to an error template and message under the errorPage layout. Unknown codes
	 * use the generic template with the default message. The request params go into the model so
	 * connection templates can refill their forms.
	 */
	private void renderErrorPageByOpCode(def opCode){
		opCode = opCode ?: params.opCode
		def template = null
		def message = "An unknown error occurred."

		switch(opCode as String){
			case "EXPIRED":
				template = "opCodeExpired"
				message = "The DBU RDi license for this machine has expired."
				break
			case "EXCESS":
				template = "opCodeExcess"
				message = "Maximum number of concurrent users exceeded for system " + session.getAttribute("as400Ip")+ "."
				break
			case "NOAUTH":
				template = "opCodeNoAuth"
				message = "You are not authorized to use this installation of DBU RDi."
				break
			case "SESSLIM":
				// The template reads the session's limit objects through params.
				params.sessionLimitObjects = session.getAttribute("sessionLimitObjects")

				template = "opCodeSessLim"
				message = "Maximum concurrent sessions exceeded for user <b>"+ session.getAttribute("userName") +"</b> on system <b>"+ session.getAttribute("as400Ip") +"</b>"
				break
			case "OLDPLUG":
				template = "opCodeOldPlug"
				message = "You are running an outdated version of the DBU RDi Plugin."
				break
			// These five codes share one template. The form is refilled from the stored connection
			// for the session user and IP, and the inner switch adds the reason and flags.
			case "PWDINV":
			case "CONNERR":
			case "PROGLIBINV": //Program library invalid
			case "USRDSBLD": //User disabled
			case "NOSYSTEMS":
				SystemInfo sysInfo = systemService.getUserSystemInfoByIp((String) session.getAttribute("userName"), (String) session.getAttribute("as400Ip"))
				params.eoContext = session.getAttribute("eoContext")
				params.eoSystem = sysInfo.getConnectionName()
				params.as400Ip = sysInfo.getIpAddress()
				params.userName = sysInfo.getUserName()
				params.programLibrary = sysInfo.getProgramLibrary()

				template = "opCodePwdInv"
				message = "System connection error - "

				switch(opCode as String){
					case "PWDINV":
						params.authError = true
						params.password = null //Password is not sent back to the view
						message += "missing or invalid password."
						break
					case "PROGLIBINV": //Program library invalid/not found on system
						params.connError = true
						message += "specified program library not found."
						break
					case "USRDSBLD": //User Disabled
						params.connError = true
						params.userDisabled = true
						message += "user \"<b>"+ params.userName +"</b>\" is disabled."
						break
					// CONNERR and NOSYSTEMS land here and are flagged as a connection error.
					default:
						params.connError = true
						message += "credentials may be invalid."
						break
				}
				break
			default:
				template = "generic"
		}

		// The error page is marked no-cache so a retry does not show a stale copy.
		response.setHeader("Cache-Control", "no-cache")
		render(view:"/errors/"+template, layout:"errorPage", model:[
			message: message,
			params: params
		])
	}
}
