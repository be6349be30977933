/*
 * Holds one user's session state: the systems they are connected to and the edit objects they have
 * open. Systems are looked up by IP address or by trimmed name, while edit objects are matched by
 * a dash-separated context string through GroovyUtilities.hasEoContextDiff. getEditObjectByContext
 * returns a listed match marked open, or else builds a fresh library, type and edit object chain
 * under the system with that IP. restrictEoApp and hasOtherAppInList decide whether an application
 * object may open alongside what is already listed.
 */
package com.renmelor.dbu;

import com.renmelor.dbu.groovy.utilities.GroovyUtilities;

import java.util.Random;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class SessionUser {

        private String userName;

        /**
         * Session identifier; the single-name constructor draws it at random, the other takes it
         * from the caller.
         */
        private Long id;
        
        private Vector<SystemObject> systemObjectList;
        
        private Vector<EditObject> editObjectList;
        
        /**
         * Only stored and reported here; nothing in this class reads it to change behaviour.
         */
        private boolean processingFile;
        
        private static Logger log = Logger.getLogger( SessionUser.class );
        
        public SessionUser()
          {
          	processingFile = false;
          }
        
        public SessionUser(String userName)
          {
            this.userName = userName;

            //generate a new id
        	long range = 1234567L;
            Random r = new Random();
            // nextDouble lies in [0,1), so the id falls between 0 and 1234566; for example 0.5
            // times 1234567 is 617283.5, truncated to 617283. Ids are not checked for clashes with
            // other sessions.
            id =  (long)(r.nextDouble()*range);
            systemObjectList = new Vector<SystemObject>();
            editObjectList = new Vector<EditObject>();
            processingFile = false;
          }
        
        public SessionUser(String userName, Long id)
          {
            this.userName = userName;
            this.id = id;
            systemObjectList = new Vector<SystemObject>();
            editObjectList = new Vector<EditObject>();
            processingFile = false;
          } 

        public String getUserName()
          {
            return userName;
          }

        public Long getId()
          {
            return id;
          }

        public Vector<SystemObject> getSystemObjectList()
          {
            return systemObjectList;
          }
        
        /**
         * Returns the first system whose IP matches exactly, or null when none does.
         */
        public SystemObject getSystemObjectByIp(String ipAddress)
          {
            for(int i =0; i < systemObjectList.size(); i++)
              {
                if(systemObjectList.get(i).getIpAddress().equals(ipAddress))
                  return systemObjectList.get(i);
              }
            return null;
          }

        public void addSystemObject(SystemObject systemObject)
          {
            systemObjectList.add(systemObject);
          }
        
        public boolean systemObjectExists(String systemName)
          {
           boolean systemExists = false;
           
           for(int index = systemObjectList.size()-1; index >= 0; index--)
             {
              
              // Both names are trimmed before comparing, so padded names still match.
              if(systemObjectList.get(index).getName().trim().equals(systemName.trim()))
                {
                 systemExists = true;
                 break;
                }
                  
             }
            
            return systemExists;
          }
        
        public void removeSystemObject(SystemObject systemObject)
          {
            systemObjectList.remove(systemObject);
          }
        
        public void removeSystemObjectByUserIp(String userName, String ipAddress)
          {
           // The userName parameter is matched against each system's default user, not this
           // session's user; scanning from the end and breaking means only the last matching entry
           // is removed.
           for(int index = systemObjectList.size()-1; index >= 0; index--)
             {
              SystemObject systemObject = systemObjectList.get(index);
              if(systemObject.getDefaultUser().equals(userName) && systemObject.getIpAddress().equals(ipAddress))
                {
                 systemObjectList.remove(index);
                 break;
                }
                  
             }
          }
        
        public Vector<EditObject> getEditObjectList()
          {
            return editObjectList;
          }
        
       public EditObject getEditObjectByContext(String eoContext)
        {
        	log.debug("SystemService 415 getEditObjectByContext " + getUserName() + "  " + eoContext);
        	//look for an edit object with this context that we've already opened
        	String[] contextArr = StringUtils.split(eoContext, '-');
        	// The context must split into at least six dash-separated parts, in the order system,
        	// IP, library, type, file, member; fewer parts throw ArrayIndexOutOfBoundsException.
        	// StringUtils.split merges adjacent dashes, so an empty part shifts the later ones
        	// left.
        	String eoSystem = contextArr[0];
        	String as400Ip = contextArr[1];
        	String eoLibrary = contextArr[2];
        	String eoType = contextArr[3];
        	String eoFile = contextArr[4];
        	String eoMember = contextArr[5];
            Vector<EditObject> editObjectList = getEditObjectList();
            for(int i = 0; i < editObjectList.size(); i++)
              {
                EditObject editObject = editObjectList.get(i);
                // A context counts as already open when hasEoContextDiff finds no difference; the
                // first such entry in the list wins.
                if(!GroovyUtilities.hasEoContextDiff(eoContext,editObject.getContext()))
                  { 
                  //this eo is open, so mark it as open and return
                   editObject.setOpen(true);
                   // Only reused entries are flagged as already processed; a newly built object
                   // below never is.
                   editObject.setAlreadyProcessed(true);
                   return editObject;
                  }
              }
            
            //not open yet, so build a new one under the matching system
            SystemObject systemObject = getSystemObjectByIp(as400Ip);
            LibObject libObject = new LibObject(eoLibrary);
            libObject.setParent(systemObject);
         
            //need to translate eotype 
            if(!eoType.contains("*"))
          	  eoType = GroovyUtilities.translateEoType(eoType);
        
            TypeObject typeObject = new TypeObject(eoType);
            typeObject.setParent(libObject);
            typeObject.setThisType(eoType);
            // The new edit object is not added to editObjectList here; callers use addEditObject
            // for that.
            EditObject editObject = new EditObject(eoFile, eoLibrary, eoType);
            editObject.setParent(typeObject);
            editObject.setObjMem(eoMember);
            editObject.setOpen(true);
            
            //check if this is a new app, and set application
            editObject.setApplication(eoType.equals("*DBUAPP"));
            if(editObject.isApplication())
              editObject.setAppName(editObject.getName());
            
            return editObject;
        } 
        
        
        public void addEditObject(EditObject editObject)
          {
           // Entries whose context matches one already listed are dropped without notice.
           if(!hasEoInList(editObject.getContext()))
             editObjectList.add(editObject);
          }
       
       public void removeEditObject(EditObject editObject)
         {
          editObjectList.remove(editObject);
         }
        
       public boolean hasEoInList(String eoContext)
         {
        	for(int i = 0; i < editObjectList.size(); i++)
        	  {
        		if(!GroovyUtilities.hasEoContextDiff(editObjectList.get(i).getContext(), eoContext))
        		  return true;
        	  }
        	
        	return false;
         }
       
       /**
        * Returns true in two cases: the context contains DBUAPP anywhere while any edit object is
        * listed, or a listed application has a different app name. For example, one open file plus
        * an app context gives true through the first test alone.
        */
       public boolean restrictEoApp(String eoContext, String appName)
         {
        	//apps can only have one eo open at a time
        	if(
        			(eoContext.contains("DBUAPP") && editObjectList.size() > 0)
        			|| hasOtherAppInList(appName)
        			)
              return true;
        		  
        	else
            return false;
         }
       
       public boolean hasOtherAppInList(String appName)
         {
           for(int i = 0; i < editObjectList.size(); i++)
             {
              // A null appName makes the equals test false, so every listed application then
              // counts as another app.
              if(editObjectList.get(i).isApplication()
            		  && !editObjectList.get(i).getAppName().equals(appName)
            		  )
                return true;
             }
         	
         	return false;
         }
             
       public boolean hasEoCloseError(String eoContext)
         {
        	for(int i = 0; i < editObjectList.size(); i++)
        	  {
        		EditObject eo = editObjectList.get(i);
        		// Stops at the first matching entry that has a close message and reports whether
        		// it is exactly Error closing file; matching entries with no message are passed
        		// over.
        		if(!GroovyUtilities.hasEoContextDiff(eo.getContext(), eoContext))
        		  {
        			//just need to find the eo and check its closeMessage
        			//if it's got an error close msg, return true
        			if(eo.getCloseMessage() != null)
        				return eo.getCloseMessage().equals("Error closing file");
        			
        		  }
        	  }
        	
        	return false;
         }
        
        public void setProcessingFile(boolean state)
        {
        	processingFile = state;
        }
        
        public boolean isProcessingFile()
          {
           return processingFile;
          }
             
        
        /**
         * Logs the user, the id and the names of all systems and edit objects at debug level, each
         * with its list position.
         */
        public void printDetails()
        {
         log.debug("----------------------------------------------------------------------------------------");
         log.debug("userName     " + userName);
         log.debug("id         " + id);
         
         log.debug(" system objects --------------------------------------------------------------------");
         for(int index = 0; index < systemObjectList.size(); index++)
           {
            log.debug("" + index + "  " + systemObjectList.get(index).getName());
           }
         
         log.debug(" edit objects-----------------------------------------------------------------------");
         for(int index = 0; index < editObjectList.size(); index++)
           {
            log.debug("" + index + "  " + editObjectList.get(index).getName());
           }
         log.debug("----------------------------------------------------------------------------------------");
        }        
}
