/*
 * Forwards download requests to the binder through one instance built by a synchronized static
 * getInstance. Only RemoteException is caught: it is printed and replaced by -1 or null, and
 * enqueueDownload drops it silently.
 */
package com.welrovex.chaos.plugin.ipc;

import android.os.IBinder;
import android.os.RemoteException;

import com.welrovex.chaos.host.ICDownloadManager;
import com.welrovex.chaos.host.provider.ServiceProvider;
import com.welrovex.chaos.parcel.CDownloadRequest;

import java.util.ArrayList;

/**
 * Client wrapper for the ICDownloadManager binder registered under ServiceProvider.downloadService.
 */
public class CDownloadManager extends CManagerBase<ICDownloadManager> {

	static CDownloadManager instance;

	public CDownloadManager() {
		super(ServiceProvider.downloadService);
	}

	/**
	 * Instance
	 */
	public static synchronized CDownloadManager getInstance() {
		if (instance == null) {
			instance = new CDownloadManager();
		}
		return instance;
	}

	public void enqueueDownload(CDownloadRequest info) {
		try {
			getService().enqueueDownload(info);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public int removeDownloads(int uid, ArrayList list) {
		try {
			// Passes the uid and list to queryDownloads and returns its int, or -1 if the binder
			// call fails.
			return getService().queryDownloads(uid, list);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	public IBinder getDownloadBinder(IBinder binder) {
		try {
			// Hands the given binder to getProxyBinder and returns what it gives back, or null on
			// failure.
			return getService().getProxyBinder(binder);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}
}
