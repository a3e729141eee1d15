/*
 * Forwards content-observer and sync-settings calls to the ICContentService binder through one
 * lazily created shared instance. The sync calls pass CRuntime.G ahead of the caller's arguments,
 * but the observer calls K, a3 and d4 do not. Every call catches any exception and prints it. It
 * then falls back to a default: nothing for void methods, a new empty ArrayList for lists, -1 for
 * getIsSyncable, true for getMasterSyncAutomatically, null for getSyncAdapterPackages and false
 * for the other boolean queries.
 */
package com.welrovex.chaos.plugin.ipc;

import android.accounts.Account;
import android.content.ISyncStatusObserver;
import android.content.SyncRequest;
import android.database.IContentObserver;
import android.net.Uri;
import android.os.Bundle;

import com.welrovex.chaos.host.ICContentService;
import com.welrovex.chaos.host.provider.ServiceProvider;
import com.welrovex.chaos.os.CRuntime;

import java.util.ArrayList;
import java.util.List;

/**
 * Content Manager Service
 */
public class CContentManager extends CManagerBase<ICContentService> {

	/**
	 * getInstance only reads and writes this field while it holds the class lock.
	 */
	static CContentManager instance;

	public CContentManager() {
		// Binds to the registry entry named by ServiceProvider.contentService; see CManagerBase.
		super(ServiceProvider.contentService);
	}

	/**
	 * Get instance
	 */
	public static CContentManager getInstance() {
		synchronized (CContentManager.class) {
			if (instance == null) {
				instance = new CContentManager();
			}

			return instance;
		}
	}

	/**
	 * The delay and extras are passed on unchanged, and no result comes back, so a failed request
	 * can't be seen by the caller.
	 */
	public void requestSync(Account account, String authority, Bundle extras, long delay) {
		try {
			((ICContentService) getService()).N3(CRuntime.G, account, authority, extras, delay);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addStatusObserver(int type, ISyncStatusObserver callback) {
		try {
			((ICContentService) getService()).R3(CRuntime.G, type, callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void startSync(SyncRequest data) {
		try {
			((ICContentService) getService()).O3(CRuntime.G, data);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void cancelSync(Account account, String providerStr) {
		try {
			((ICContentService) getService()).O1(CRuntime.G, account, providerStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List getSyncAdapterTypes() {
		try {
			// Returns the binder's list as it is; the raw List type leaves its element type
			// unchecked.
			return ((ICContentService) getService()).u2(CRuntime.G);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ArrayList();
	}

	/**
	 * The caller receives -1 when the binder call throws.
	 */
	public int getIsSyncable(Account account, String authority) {
		try {
			return ((ICContentService) getService()).Y1(CRuntime.G, account, authority);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * Falls back to true on failure, unlike the other boolean queries here, which fall back to
	 * false.
	 */
	public boolean getMasterSyncAutomatically() {
		try {
			return ((ICContentService) getService()).y4(CRuntime.G);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	public List getPeriodicSyncs(Account account, String authority) {
		try {
			return ((ICContentService) getService()).I2(CRuntime.G, account, authority);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ArrayList();
	}

	/**
	 * This is the only query here that returns null on failure, so callers must null-check the
	 * array.
	 */
	public String[] getSyncAdapterPackages(String authority) {
		try {
			return ((ICContentService) getService()).X2(CRuntime.G, authority);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public boolean isSyncActive(Account account, String authority) {
		try {
			return ((ICContentService) getService()).L3(CRuntime.G, account, authority);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Calls i4, while isSyncPending calls F4; both send the same CRuntime.G, account and authority
	 * and fall back to false.
	 */
	public boolean hasSyncPending(Account account, String authority) {
		try {
			return ((ICContentService) getService()).i4(CRuntime.G, account, authority);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean isSyncPending(Account account, String authority) {
		try {
			return ((ICContentService) getService()).F4(CRuntime.G, account, authority);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * No CRuntime.G is sent; userHandle and targetSdkVersion reach the service exactly as given.
	 */
	public void registerContentObserver(Uri uri, IContentObserver observer, boolean notifyForDescendants, int userHandle, int targetSdkVersion) {
		try {
			((ICContentService) getService()).K(uri, observer, notifyForDescendants, userHandle, targetSdkVersion);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Like registerContentObserver, this passes the caller's userHandle straight through without
	 * adding CRuntime.G.
	 */
	public void notifyChange(Uri uri, boolean notifyForDescendants, IContentObserver observer, int userHandle) {
		try {
			((ICContentService) getService()).a3(uri, notifyForDescendants, observer, userHandle);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setSyncExtras(Account account, String authority, Bundle extras) {
		try {
			((ICContentService) getService()).l(CRuntime.G, account, authority, extras);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Counterpart of addStatusObserver, sending the callback together with CRuntime.G.
	 */
	public void removeStatusObserver(ISyncStatusObserver callback) {
		try {
			((ICContentService) getService()).k1(CRuntime.G, callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addPeriodicSync(Account account, String authority, Bundle extras) {
		try {
			((ICContentService) getService()).P(CRuntime.G, account, authority, extras);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setIsSyncable(Account account, String authority, int syncable) {
		try {
			((ICContentService) getService()).W(CRuntime.G, account, authority, syncable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The flag is sent with CRuntime.G; getMasterSyncAutomatically reads it back through y4.
	 */
	public void setMasterSyncAutomatically(boolean flag) {
		try {
			((ICContentService) getService()).d3(CRuntime.G, flag);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setSyncAutomatically(Account account, String providerName, boolean sync) {
		try {
			((ICContentService) getService()).I4(CRuntime.G, account, providerName, sync);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void cancelSyncRequest(SyncRequest request) {
		try {
			((ICContentService) getService()).l4(CRuntime.G, request);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends only the observer, the same way registerContentObserver omits CRuntime.G.
	 */
	public void unregisterContentObserver(IContentObserver observer) {
		try {
			((ICContentService) getService()).d4(observer);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
