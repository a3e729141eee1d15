/*
 * Thin singleton client for a persistent-storage service reached through CManagerBase. Each method
 * forwards one call to getService(), prints a RemoteException and returns -1, false or null on
 * failure; void methods simply do nothing more.
 */
package com.welrovex.chaos.plugin.ipc;

import android.os.RemoteException;

import com.welrovex.chaos.host.ICPersistentStorage;
import com.welrovex.chaos.host.provider.ServiceProvider;

public class CPersistentStorageManager extends CManagerBase<ICPersistentStorage> {

    /**
     * volatile makes the double-checked locking in getStorageManager publish a fully constructed
     * instance to other threads.
     */
    private static volatile CPersistentStorageManager instance;

    public static CPersistentStorageManager getStorageManager() {
        if (instance == null) {
            synchronized (CPersistentStorageManager.class) {
                if (instance == null)
                    instance = new CPersistentStorageManager();
            }
        }
        return instance;
    }

    public CPersistentStorageManager() {
        super(ServiceProvider.PERSISTENT_STORAGE);
    }

    /**
     * Returns the service's getLength value, or -1 if the call fails.
     */
    public int getStorageMode() {
        try {
            return getService().getLength();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns the service's getTimestamp value, or -1 if the call fails.
     */
    public long getStorageCapacity() {
        try {
            return getService().getTimestamp();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public boolean isStorageReady() {
        try {
            return getService().isReady();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public byte[] readStorage() {
        try {
            return getService().read();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the service's result for the write, or -1 if the call fails.
     */
    public int writeStorage(byte[] data) {
        try {
            return getService().write(data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public void clearStorage() {
        try {
            getService().clear();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setStorageEnabled(boolean enabled) {
        try {
            getService().setEnabled(enabled);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
