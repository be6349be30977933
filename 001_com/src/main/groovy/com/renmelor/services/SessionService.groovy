package com.renmelor.services

import com.renmelor.dbu.EditObject
import com.renmelor.dbu.SessionUser
import com.renmelor.dbu.User
import com.renmelor.dbu.utilities.SessionUserManager

import org.springframework.web.context.request.RequestContextHolder

/**
 * Keeps the current request's session in step with the request parameters that the plug-in and
 * the quick launch page send.
 */
class SessionService {

	def systemService

	String message = ""

	def getSession() {
		RequestContextHolder.currentRequestAttributes().getRequest().getSession()
	}

	private def getParams() {
		RequestContextHolder.currentRequestAttributes().getRequest().getParameterMap().collectEntries { k, v -> [k, v[0]] }
	}

	/**
	 * Loads the user's preferences and session user for params.userName (or the session's user).
	 */
	void initUser() {
		def session = getSession()
		String userName = getParams().userName ?: session.getAttribute("userName")
		if (!userName) {
			return
		}
		User user = systemService.getUserFromUserPrefsByName(userName)
		session.setAttribute("userName", userName)
		session.setAttribute("user", user)
		session.setAttribute("userFormat", user.getUserFormat())
		session.setAttribute("userMode", user.getUserMode())
		session.setAttribute("multiRecordDisplayCount", user.getRowCount())
		session.setAttribute("auditLog", user.getAuditLog())
		session.setAttribute("jdeEnv", user.getJdeEnv())
		session.setAttribute("launchIntro", user.getLaunchIntro())
		SessionUser sessionUser = SessionUserManager.getInstance().getSessionUserByName(userName)
		if (sessionUser == null) {
			sessionUser = new SessionUser(userName)
			SessionUserManager.getInstance().addSessionUser(sessionUser)
		}
		session.setAttribute("sessionUser", sessionUser)
	}

	/**
	 * Sets up the session for the object the request names and signs on to its system.
	 */
	void initSession() {
		def session = getSession()
		def params = getParams()
		message = ""
		initUser()
		['eoSystem', 'eoLibrary', 'eoType', 'eoFile', 'eoMember', 'as400Ip', 'launchSource'].each {
			session.setAttribute(it, params[it])
		}
		session.setAttribute("isQuickLaunch", Boolean.valueOf((String) params.isQuickLaunch))
		session.setAttribute("ajaxTimeout", 300000)
		String eoContext = [params.eoSystem, params.as400Ip, params.eoLibrary, params.eoType, params.eoFile, params.eoMember].join("-")
		setEoContext(eoContext)
		SessionUser sessionUser = session.getAttribute("sessionUser")
		systemService.addSystemToSessionUser(sessionUser, params.as400Ip, params.eoLibrary, params.launchSource,
			(String) session.getAttribute("jdeEnv"))
		message = systemService.getMessage()
		session.setAttribute("userSystemFound", systemService.getUserSystemInfoByIp(params.userName, params.as400Ip) != null)
		session.setAttribute("opCode", systemService.getAs400OpCode(sessionUser.getSystemObjectList(),
			params.userName, params.as400Ip, eoContext))
	}

	/**
	 * For Ajax requests: reloads the user and takes the request's eoContext, when it has one.
	 */
	void refreshSession() {
		message = ""
		initUser()
		if (getParams().eoContext) {
			setEoContext(getParams().eoContext)
		}
	}

	private void setEoContext(String eoContext) {
		def session = getSession()
		String[] parts = eoContext.split("-")
		session.setAttribute("eoContext", eoContext)
		session.setAttribute("eoName", parts[4])
		session.setAttribute("eoPath", parts[2] + " / " + parts[4] + (parts[5] == "*FIRST" ? "" : " / " + parts[5] + ".mbr"))
	}

	/**
	 * Opens (or finds) the edit object of the session's eoContext. Only a system whose licence
	 * answer was SIGNON opens objects; otherwise the message tells the op code.
	 */
	void initSessionEditObject() {
		def session = getSession()
		message = ""
		String eoContext = session.getAttribute("eoContext")
		SessionUser sessionUser = session.getAttribute("sessionUser")
		session.removeAttribute("editObject")
		if (!eoContext || sessionUser == null) {
			return
		}
		def system = sessionUser.getSystemObjectByIp(eoContext.split("-")[1])
		if (system == null) {
			return
		}
		if (system.getOpCode() != "SIGNON") {
			message = "[{error}]DBU cannot open objects on this system (" + system.getOpCode() + ")."
			return
		}
		EditObject editObject = sessionUser.getEditObjectByContext(eoContext)
		if (!editObject.isAlreadyProcessed()) {
			editObject.buildData((int) session.getAttribute("multiRecordDisplayCount"))
			sessionUser.addEditObject(editObject)
		}
		session.setAttribute("editObject", editObject)
	}
}
