/*
 * Serves the quick launch page as a Grails controller: it renders the index template, checks a
 * user's credentials against the stored systems, confirms that objects exist, and lists the
 * libraries or objects on a chosen system. When a password matches only in its legacy encoding,
 * renderUserAuthSystems stores the current encoding and then initializes the session user.
 * getSystemLibrariesObjects reads a SessionUser from the session attribute "sessionUser" and
 * registers the requested system on it before running any list command. Error responses are plain
 * text that begins with "[{error}]".
 */
package com.renmelor.controllers

import com.renmelor.dbu.SessionUser
import com.renmelor.dbu.SystemInfo
import com.renmelor.dbu.SystemObject
import com.renmelor.dbu.api.Dbuc0078
import com.renmelor.dbu.commands.ListLibrariesCommand
import com.renmelor.dbu.commands.ListObjectsCommand

/**
 * Handles all requests from the quick launch page.
 */
class QuickLaunchController {

  def systemService
  def sessionService
  def codecService

  /**
   * Default action for Quick Launch page.
   * <br>
   * Option params.launchSource: Source of user-login, "WB" when not given.
   */
  def index() {
    // Both null and an empty string are false in Groovy, so either one falls back to "WB".
    String launchSource = (params.launchSource) ? params.launchSource : "WB"
    render(template:"index", layout:"quickLaunch", model:[launchSource:launchSource])
  }

  /**
   * Forwards to /QuickLaunch/index
   * <br>
   * Sets params.launchSource to "RD" before calling action index.
   *
   * @see #index
   */
  def rdi() {
    // forward passes the same params on to index, so index sees "RD" in place of the "WB" default.
    params.launchSource = "RD"
    forward(action:"index")
  }
  
  /**
   * Looks up the systems the user is authorized for and renders them.
   */
  def renderUserAuthSystems() {
    String userName = params.userName
    String encodedPass = params.password
    
    // An empty Vector means the supplied encoding matched no stored system.
    Vector userAuthSystems = systemService.getUserAuthSystems(userName, encodedPass)
    
    //Try a legacy password
    if(userAuthSystems.size() == 0) {
      // The code decodes the submitted password and then encodes it with the legacy scheme, so the
      // same plain password is tried in its old stored form.
      encodedPass = codecService.legacyEncodePassword(codecService.decodePassword(encodedPass))
      userAuthSystems = systemService.getUserAuthSystems(userName, encodedPass)
      if(userAuthSystems.size() > 0) {
        //Update the database to use the non-legacy password
        encodedPass = codecService.encodePassword(codecService.legacyDecodePassword(encodedPass))
        systemService.updateUserAuthSystemsPass(userAuthSystems, encodedPass)
        userAuthSystems = systemService.getUserAuthSystems(userName, encodedPass)
      }
      else {
        
        //This is really the end of the road. Couldn't find the password anywhere.
        render "[{error}]<p>No existing systems found for the Username/Password provided."+
          "</p><p>Please try again or add a new system.</p>"
        return
      }
    }
    
    sessionService.initUser()

    //Sort by IP address.
    Collections.sort(userAuthSystems, new Comparator<SystemInfo>() {
        public int compare(SystemInfo s1, SystemInfo s2) {
          return s1.getIpAddress().compareTo(s2.getIpAddress())
        }
      } )
    
    //Get a list of unique IP addresses.
    Vector filteredSysInfoList = new Vector()
    String currIp = null, prevIp = null
    // After sorting, only the first entry for each address passes the check against the previous
    // one. For example, A, A, B becomes A, B.
    for (SystemInfo sysInfo : userAuthSystems) {
      currIp = sysInfo.getIpAddress()
      if (currIp != prevIp)
        filteredSysInfoList.add(sysInfo)
      prevIp = currIp
    }

    render(template:"index", model:[launchSource: params.launchSource,
        userName: params.userName, userAuthSystems: filteredSysInfoList])
  }
  
  def checkObjectExists() {
    if(!systemService.validateObject(params)) {
      // An empty response means the object is valid.
      render "[{error}]" + systemService.getMessage()
      return
    }
    render ""
  }
  
  /**
   * Renders a comma separated list of the libraries or objects found on the requested system.
   */
  def getSystemLibrariesObjects() {
    String eoSystem = params.eoSystem
    String eoLibrary = params.eoLibrary
    String eoType = params.eoType
    String as400Ip = params.as400Ip
    String launchSource = params.launchSource
    Vector results = null
    SessionUser sessionUser = session.getAttribute("sessionUser")
    systemService.addSystemToSessionUser(sessionUser, as400Ip, eoLibrary, launchSource)
    SystemObject systemObject = sessionUser.getSystemObjectByIp(as400Ip)
    
    // "*LIBL" skips the library check. An object request for any other library that is not valid
    // gets an empty response.
    if(params.resultType == "OBJ" && !eoLibrary.equalsIgnoreCase("*LIBL") &&
        !systemObject?.isValidLibrary(eoLibrary)) {
      render ""
      return
    }

    if(params.resultType == "LIB") {
      ListLibrariesCommand ll = new ListLibrariesCommand(systemObject)
      String[] parms = new String[1]
      parms[0] = "*ALL"
      ll.run(parms)
      results = ll.getVectorResult()
    }
    else {
      ListObjectsCommand lo = new ListObjectsCommand(systemObject)
      String[] parms = new String[3]
      parms[0] = "*ALL"
      parms[1] = eoLibrary
      //*DBUAPP objects are listed as user spaces
      parms[2] = (eoType == "*DBUAPP") ? "*USRSPC" : eoType
      lo.run(parms)
      results = lo.getVectorResult()

      //This call will further reduce the size of the list
      if(params.eoType == "*DBUAPP") {
        Dbuc0078 api = systemObject.getDbuc0078()
        Vector dbuApps = new Vector()
        for(int i = 0; i < results.size(); i++) {
          api.setObjectAsString(results.get(i).toString())
          api.setLibraryAsString(eoLibrary)
          // The attribute is reset to a blank before each run, so a value left over from the
          // previous object is never read.
          api.setAttributeAsString(" ")
          if(api.runProgram() && api.getAttributeAsString().trim() == "DBUAPP1")
            dbuApps.add(results.get(i))
        }
        results = dbuApps
      }
    }

    //sort results alphabetically
    results.sort()

    // The code strips the list's brackets and every space, so [B, A] becomes "A,B" after sorting.
    // Spaces inside names are removed as well.
    render results.toString().replace("[","").replace("]","").replace(" ","")
  }
}
