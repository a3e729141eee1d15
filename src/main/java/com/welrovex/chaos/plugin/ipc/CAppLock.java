/*
 * Forwards app-lock queries and changes to the IAppLock binder kept by CManagerBase under
 * ServiceProvider.appLockService. Each method gets the binder through getService, which loops
 * until the registry returns it, so a call can block. No failure reaches the caller: the stack
 * trace is printed and a fallback is returned (false, an empty set or an empty string). One shared
 * instance is created lazily under the class lock.
 */
package com.welrovex.chaos.plugin.ipc;

import android.os.RemoteException;

import com.welrovex.chaos.host.IAppLock;
import com.welrovex.chaos.host.provider.ServiceProvider;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * App Lock Manager
 */
public class CAppLock extends CManagerBase<IAppLock> {

	/**
	 * getInstance only reads and writes this field while it holds the class lock.
	 */
	static CAppLock instance;

	public CAppLock() {
		// The base constructor fetches the binder once and registers this object for binder-death
		// callbacks, so each instance built adds one more listener.
		super(ServiceProvider.appLockService);
	}

	/**
	 * Get instance
	 */
	public static CAppLock getInstance() {
		synchronized (CAppLock.class) {
			if (instance == null) {
				instance = new CAppLock();
			}
			return instance;
		}
	}

	/**
	 * Check if the app is locked
	 */
	public boolean isAppLocked(int uid, String packageName) {
		try {
			// Returns whatever updateLockRecord reports for this uid and package. Any exception,
			// not only RemoteException, yields false.
			return getService().updateLockRecord(uid, packageName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Check if the package is locked
	 */
	public boolean isPackageLocked(String packageName) {
		try {
			// Only RemoteException is caught here, so a runtime exception from the call reaches
			// the caller.
			return getService().isPackageLocked(packageName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Lock the app
	 */
	public boolean setAppLocked(int uid, String packageName) {
		try {
			return getService().addLockRecord(uid, packageName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Set the package to locked state
	 */
	public boolean setPackageLocked(String packageName) {
		try {
			return getService().lockPackage(packageName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Get all locked apps
	 */
	public Set getLockedApps() {
		// A new HashSet is returned on every path. Duplicates in the list collapse, so [a, a, b]
		// becomes {a, b}, and a null list or a failure gives an empty set rather than null.
		Set set = new HashSet<>();
		try {
			List list = getService().getLockedPackages();
			if (list != null) {
				set.addAll(list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return set;
	}

	/**
	 * Get the lock password
	 */
	public String getPassword() {
		try {
			return getService().getPassword();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// On failure the caller gets an empty string, not null.
		return "";
	}

	/**
	 * Get all protected apps
	 */
	public Set getProtectedApps() {
		Set set = new HashSet<>();
		try {
			// Reads getStoredLockedPackages rather than getLockedPackages, with the same
			// copy-into-set handling as getLockedApps.
			List list = getService().getStoredLockedPackages();
			if (list != null) {
				set.addAll(list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return set;
	}

	/**
	 * Set the lock state for the app
	 */
	public boolean setAppLockEnabled(int uid, String packageName) {
		try {
			// Forwards the uid and package to removeLockRecord and returns its boolean, or false
			// on any exception.
			return getService().removeLockRecord(uid, packageName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Unlock the app
	 */
	public boolean unlockApp(String packageName) {
		try {

			return getService().unlockPackage(packageName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
