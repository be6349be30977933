/*
 * Holds one user's name and preference values (format, mode, row count, environment, audit log and
 * launch intro) as a plain bean. Each setter stores its value without checking it; the strings
 * start as null and rowCount as 0 until set.
 */
package com.renmelor.dbu;

/**
 * A user's name and preferences, as user_preferences.xml keeps them.
 */
public class User
{
 private String userName;
 private String userFormat;
 private String userMode;
 private int rowCount;
 private String jdeEnv;
 private String auditLog;
 private String launchIntro;

 public String getUserName() { return userName; }
 public void setUserName(String userName) { this.userName = userName; }
 public String getUserFormat() { return userFormat; }
 public void setUserFormat(String userFormat) { this.userFormat = userFormat; }
 public String getUserMode() { return userMode; }
 public void setUserMode(String userMode) { this.userMode = userMode; }
 public int getRowCount() { return rowCount; }
 public void setRowCount(int rowCount) { this.rowCount = rowCount; }
 public String getJdeEnv() { return jdeEnv; }
 public void setJdeEnv(String jdeEnv) { this.jdeEnv = jdeEnv; }
 public String getAuditLog() { return auditLog; }
 public void setAuditLog(String auditLog) { this.auditLog = auditLog; }
 public String getLaunchIntro() { return launchIntro; }
 public void setLaunchIntro(String launchIntro) { this.launchIntro = launchIntro; }
}
