/*
 * Wraps the IDkplatManager binder behind a lazily created shared instance and exposes the single
 * getLastLocation query.
 */
package com.welrovex.chaos.plugin.ipc;

import android.location.Location;
import android.os.RemoteException;

import com.welrovex.chaos.host.IDkplatManager;
import com.welrovex.chaos.host.provider.ServiceProvider;

/**
 * DKPlatFormManager Manager Service
 */
public class CDkplatManager extends CManagerBase<IDkplatManager> {

	static CDkplatManager instance;

	public CDkplatManager() {
		super(ServiceProvider.dkplatService);
	}

	/**
	 * Get instance
	 */
	public static CDkplatManager getInstance() {
		synchronized (CDkplatManager.class) {
			if (instance == null) {
				instance = new CDkplatManager();
			}

			return instance;
		}
	}

	public Location getLastLocation() {
		try {
			return getService().getLastLocation();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// A RemoteException ends here with null, so callers must handle a missing location.
		return null;
	}

}
