/*
 * Reads and writes one user's preferences in an XML file whose path is given by setFileName. load
 * creates the file with an empty root element if it is missing, then parses it into the config
 * field that the other methods use. getUser fills a User from the stored user_preferences nodes.
 * If the file did not exist yet, getUser instead writes fixed defaults and returns those.
 * saveUserPreferences replaces everything stored with the given User's values.
 */
package com.renmelor.dbu.utilities;

import com.renmelor.dbu.User;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.HierarchicalConfiguration;
import org.apache.commons.configuration.XMLConfiguration;
import org.apache.log4j.Logger;

public class UserPreferencesConfig { 

	private String fileName;

	private XMLConfiguration config;

	private static Logger logger = Logger.getLogger(UserPreferencesConfig.class);
	
	
	public boolean doesUserPreferencesFileExist(){
		boolean exists = false;

		try {
			// If no file name was set, new File(null) throws NullPointerException. That is caught
			// here, so exists stays false.
			File file = new File(getFileName());
			exists = file.exists();

		} catch (Exception e) {
			logger.error("Xml file or user directory does not exist so they will be created.");
		}
		logger.debug("doesUserPreferencesFileExist " + exists);
		return exists;
	}


	public boolean load() {
		String text = "<?xml version=\"1.0\"?><Prodata></Prodata>" ;
		File file = new File(getFileName());

		// A failure to create or write the file is only logged. Parsing below still decides the
		// return value.
		if (!(file.exists())) {
			try {
				file.createNewFile();

				FileOutputStream fo = new FileOutputStream(file);

				fo.write(text.getBytes());
				fo.close();
				logger.debug("wrote new file \n " + text.getBytes());
			} catch (Exception e) {
				logger.info("No user configuration file found so it will be created.");
			}
		}

		try {

			config = new XMLConfiguration(file);
			// The encoding is set after parsing, so it applies to later saves.
			config.setEncoding("UTF-16");
			return true;

		} catch (ConfigurationException cex) {
			// On failure config keeps its previous value, which may be null.
			return false;
		}
	}

	public User getUser() {
		// Asked before load(), which creates a missing file.
		boolean fileExists = doesUserPreferencesFileExist();
		load();
		User user = new User();

		if (fileExists){
			
			@SuppressWarnings("unchecked")
			List<HierarchicalConfiguration> fields = config.configurationsAt("user_preferences");
			
			// With several user_preferences nodes, each one overwrites the values set by the one
			// before. A missing row_count makes parseInt throw NumberFormatException.
			for (Iterator<HierarchicalConfiguration> it = fields.iterator(); it.hasNext();) {
				HierarchicalConfiguration sub = it.next();

				user.setUserFormat(sub.getString("user_format"));
				user.setUserMode(sub.getString("user_mode"));
				user.setRowCount(Integer.parseInt(sub.getString("row_count")));
				user.setJdeEnv(sub.getString("jde_env"));
				user.setAuditLog(sub.getString("audit_log"));
				user.setLaunchIntro(sub.getString("launch_intro"));
			}

			return user;
		}
			

		// No preferences file yet: write and return the defaults.
		load();
		// The second load re-parses the file the first load just created, so the defaults go under
		// a fresh, empty root.
		config.addProperty("user_preferences.user_format", "*SGL");
		config.addProperty("user_preferences.user_mode", "*DBUAUT");
		config.addProperty("user_preferences.row_count", "21");
		config.addProperty("user_preferences.jde_env", "*NONE");
		config.addProperty("user_preferences.audit_log", "*DBUAUT");
		config.addProperty("user_preferences.launch_intro", "YES");

		try {
			config.save(getFileName());
		} catch (ConfigurationException cex) {
			// A failed save is only reported. The defaults below are still returned.
			cex.printStackTrace();
			logger.debug("Error creating user prefs XML: " + cex.getMessage());
		}
		
		// These are the same literals written to the file above, so the returned User matches what
		// was stored.
		user.setUserFormat("*SGL");
		user.setUserMode("*DBUAUT");
		user.setRowCount(21);
		user.setJdeEnv("*NONE");
		user.setAuditLog("*DBUAUT");
		user.setLaunchIntro("YES");

		return user;
	}

	public void saveUserPreferences(User user) {

		logger.debug("saveUserPreferences");
		
		load();
		// Clearing first means the saved file holds only the new values, rather than duplicate
		// user_preferences nodes added after the old ones.
		config.clear();

		config.addProperty("user_preferences.user_format", user.getUserFormat());
		config.addProperty("user_preferences.user_mode", user.getUserMode());
		config.addProperty("user_preferences.row_count", user.getRowCount());
		config.addProperty("user_preferences.jde_env", user.getJdeEnv());
		config.addProperty("user_preferences.audit_log", user.getAuditLog());
		config.addProperty("user_preferences.launch_intro",user.getLaunchIntro());

		try {
			config.save(getFileName());
		} catch (ConfigurationException cex) {
			cex.printStackTrace();			
		}
	}
	
	//*************************************************************************
	//                                  Accessors
	//*************************************************************************

	public void setFileName(String fileName) {
		// Must be set before load, getUser or saveUserPreferences is called, since each one builds
		// its File from this path.
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}
	
}
