/*
 * Keeps a user's system connections in an XML file whose path must be set through setFileName
 * before any other call. Each lookup and update first calls load, which rebuilds config from the
 * file, so nothing read earlier is reused. Lookups turn every "system" node into a SystemInfo.
 * Updates drop matching nodes, append a new node and write the whole file back.
 */
package com.renmelor.dbu.utilities;

import com.renmelor.dbu.SystemInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.HierarchicalConfiguration;
import org.apache.commons.configuration.XMLConfiguration;
import org.apache.log4j.Logger;

/**
 * Reads and writes a user's system connections as an XML file of "system" nodes.
 */
public class DbuSysConfig {

	private String fileName;

	/**
	 * Parsed tree of the file, replaced on every load; removeByIp and save only work on it after a
	 * successful load.
	 */
	private XMLConfiguration config;

	private static Logger logger = Logger.getLogger(DbuSysConfig.class);

	/**
	 * Seeds a missing file with an empty root element, as UserPreferencesConfig does.
	 */
	public boolean load() {
		File file = new File(getFileName());
		// A missing file is seeded with an empty root element so the parser has a document to
		// read. A failure here is only logged, and the parse below then decides the result.
		if (!file.exists()) {
			try {
				file.getParentFile().mkdirs();
				FileOutputStream fo = new FileOutputStream(file);
				fo.write("<?xml version=\"1.0\"?><Prodata></Prodata>".getBytes());
				fo.close();
			} catch (Exception e) {
				logger.info("No system configuration file could be created: " + e.getMessage());
			}
		}
		try {
			config = new XMLConfiguration(file);
			return true;
		} catch (ConfigurationException cex) {
			return false;
		}
	}

	/**
	 * Returns the stored systems, or null when the file does not exist.
	 */
	public Vector<SystemInfo> getSystems() {
		// The existence check runs before load, so a missing file gives null instead of being
		// created; a parse failure also gives null.
		if (!new File(getFileName()).exists() || !load())
			return null;
		Vector<SystemInfo> systems = new Vector<SystemInfo>();
		@SuppressWarnings("unchecked")
		List<HierarchicalConfiguration> nodes = config.configurationsAt("system");
		for (HierarchicalConfiguration sub : nodes) {
			SystemInfo sysInfo = new SystemInfo();
			sysInfo.setConnectionName(sub.getString("connection_name", ""));
			sysInfo.setIPAddress(sub.getString("ip_address", ""));
			sysInfo.setUserName(sub.getString("user_name", ""));
			sysInfo.setPassword(sub.getString("password", ""));
			sysInfo.setProgramLibrary(sub.getString("program_library", ""));
			// Missing child elements become empty strings, except the driver, which defaults to
			// AS400.
			sysInfo.setJDBCDriver(sub.getString("jdbc_driver", "AS400"));
			sysInfo.setLibrarySelection(sub.getString("library_selection", ""));
			sysInfo.setSchemaRule(sub.getString("schema_rule", ""));
			sysInfo.setLibraryCustomSelection(sub.getString("library_custom_selection", ""));
			systems.add(sysInfo);
		}
		return systems;
	}

	public boolean foundMatchingIpAddress(String ipAddress) {
		Vector<SystemInfo> systems = getSystems();
		if (systems != null) {
			for (SystemInfo sysInfo : systems) {
				if (sysInfo.getIpAddress().equals(ipAddress))
					return true;
			}
		}
		return false;
	}

	public SystemInfo getSystemInfoByUserIp(String userName, String ipAddress) {
		Vector<SystemInfo> systems = getSystems();
		if (systems != null) {
			for (SystemInfo sysInfo : systems) {
				// User names match regardless of case, while the IP must match exactly; the first
				// matching node is returned.
				if (sysInfo.getUserName().equalsIgnoreCase(userName) && sysInfo.getIpAddress().equals(ipAddress))
					return sysInfo;
			}
		}
		return null;
	}

	/**
	 * Adds the system, replacing a stored one with the same IP address.
	 */
	public boolean addConfig(SystemInfo sysInfo) {
		if (!load())
			return false;
		// Every stored node with this IP is cleared, whatever its user name, before the new node
		// is appended.
		removeByIp(sysInfo.getIpAddress(), null);
		// Index -1 starts a new system node, and the unindexed system.* keys below attach to that
		// last node, so this call must come first.
		config.addProperty("system(-1).connection_name", sysInfo.getConnectionName());
		config.addProperty("system.ip_address", sysInfo.getIpAddress());
		config.addProperty("system.user_name", sysInfo.getUserName());
		config.addProperty("system.password", sysInfo.getPassword());
		config.addProperty("system.program_library", sysInfo.getProgramLibrary());
		config.addProperty("system.jdbc_driver", sysInfo.getJDBCDriver());
		config.addProperty("system.library_selection", sysInfo.getLibrarySelection());
		config.addProperty("system.schema_rule", sysInfo.getSchemaRule());
		config.addProperty("system.library_custom_selection", sysInfo.getLibraryCustomSelection());
		return save();
	}

	/**
	 * Replaces the system stored for oldEntry's userName and ipAddress with newEntry's values.
	 * Returns false when none is stored.
	 */
	@SuppressWarnings("rawtypes")
	public boolean updateSystemConnectionInfo(Map oldEntry, Map newEntry) {
		SystemInfo sysInfo = getSystemInfoByUserIp((String) oldEntry.get("userName"), (String) oldEntry.get("ipAddress"));
		if (sysInfo == null)
			return false;
		// Here the user name must also match, so other users' entries for the same IP survive this
		// step.
		removeByIp((String) oldEntry.get("ipAddress"), (String) oldEntry.get("userName"));
		sysInfo.setConnectionName((String) newEntry.get("connectionName"));
		sysInfo.setIPAddress((String) newEntry.get("ipAddress"));
		sysInfo.setUserName((String) newEntry.get("userName"));
		sysInfo.setPassword((String) newEntry.get("password"));
		// Only these five fields come from newEntry, and a key it lacks sets null. The driver and
		// library settings keep their stored values.
		sysInfo.setProgramLibrary((String) newEntry.get("programLibrary"));
		return addConfig(sysInfo);
	}

	private void removeByIp(String ipAddress, String userName) {
		@SuppressWarnings("unchecked")
		List<HierarchicalConfiguration> nodes = config.configurationsAt("system");
		// Walks backwards because clearTree removes node i, which would shift the indexes of the
		// nodes not yet visited on a forward walk.
		for (int i = nodes.size() - 1; i >= 0; i--) {
			HierarchicalConfiguration sub = nodes.get(i);
			if (ipAddress.equals(sub.getString("ip_address"))
					&& (userName == null || userName.equalsIgnoreCase(sub.getString("user_name"))))
				config.clearTree("system(" + i + ")");
		}
	}

	private boolean save() {
		try {
			// Writes the whole tree back to the same path, replacing the file's contents.
			config.save(getFileName());
			return true;
		} catch (ConfigurationException cex) {
			logger.error("Error saving systems XML: " + cex.getMessage());
			return false;
		}
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}
}
