/*
 * Keeps one process-wide list of SessionUser objects, reached through a lazily created singleton.
 * Callers can look users up in it, remove them, or clear their per-user lists. Every method
 * matches entries by comparing getUserName() with equals. Lookups return the first match, while
 * removal and clearing act on every match.
 */
package com.renmelor.dbu.utilities;

import com.renmelor.dbu.SessionUser;

import java.util.Vector;

public class SessionUserManager
{
	/**
	 * Created by the first getInstance call. The method is synchronized, so concurrent first calls
	 * still build only one instance.
	 */
	private static SessionUserManager sessionUserManager = null;

	/**
	 * addSessionUser does not check for an existing name, so the list can hold several entries
	 * with the same name.
	 */
	Vector<SessionUser> sessionUserList = new Vector<SessionUser>();

	private SessionUserManager()
	{
		// Exists only to thwart instantiation.
	}

	/**
	 * Get the single SessionUserManager instance.
	 * 
	 * @return The single SessionUserManager instance.
	 */
	public static synchronized SessionUserManager getInstance()
	{
		if (sessionUserManager == null)
			sessionUserManager = new SessionUserManager();
		return sessionUserManager;
	}

	/**
	 * View the session Users by the name of the session User.
	 * 
	 * @param userName
	 *            - The name of the session User.
	 * 
	 * @return The SessionUser or null if no SessionUser is found.
	 */
	public SessionUser getSessionUserByName(String userName)
	{
		SessionUser tempSessionUser;

		for (int index = 0; index < sessionUserList.size(); index++)
		{
			tempSessionUser = sessionUserList.get(index);
			// The first entry whose name equals userName is returned. If nothing matches, the loop
			// ends and null is returned.
			if (tempSessionUser.getUserName().equals(userName))
				return tempSessionUser;
		}
		return null;
	}

	public void addSessionUser(SessionUser sessionUser)
	{
		sessionUserList.add(sessionUser);
	}

	public void removeSessionUser(SessionUser sessionUser)
	{
		for (int index = 0; index < sessionUserList.size(); index++)
		{
			// After a removal, index is decremented so the element that slid into this slot is
			// checked next. For example, with A,B,B, removing B at index 1 makes the loop look at
			// index 1 again, and it removes the second B too.
			if (sessionUserList.get(index).getUserName().equals(sessionUser.getUserName()))
				sessionUserList.remove(index--);
		}

	}

	public Vector<SessionUser> getSessionUserList()
	{
		// This is the shared list itself, so changes made by a caller alter the manager's state.
		return sessionUserList;
	}

	public SessionUser getSessionUser(SessionUser sessionUser)
	{
		SessionUser tempSessionUser;

		for (int index = 0; index < sessionUserList.size(); index++)
		{
			tempSessionUser = sessionUserList.get(index);
			if (tempSessionUser.getUserName().equals(sessionUser.getUserName()))
				return tempSessionUser;
		}
		return null;

	}

	public void clearEditObjectList(SessionUser sessionUser)
	{
		SessionUser tempSessionUser;

		for (int index = 0; index < sessionUserList.size(); index++)
		{
			tempSessionUser = sessionUserList.get(index);
			// Each entry with a matching name has its list cleared, not only the first one.
			if (tempSessionUser.getUserName().equals(sessionUser.getUserName()))
				tempSessionUser.getEditObjectList().clear();
		}
	}
	public void clearSystemObjectList(SessionUser sessionUser)
	{
		SessionUser tempSessionUser;

		for (int index = 0; index < sessionUserList.size(); index++)
		{
			tempSessionUser = sessionUserList.get(index);
			if (tempSessionUser.getUserName().equals(sessionUser.getUserName()))
				tempSessionUser.getSystemObjectList().clear();
		}
	}
}
