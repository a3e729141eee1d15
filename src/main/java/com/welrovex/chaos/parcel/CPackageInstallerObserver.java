/*
 * Keeps one process-wide list of listeners for package status and package change events and fans
 * each event out to them. The single instance is built lazily by getInstance. Registration,
 * removal and dispatch all lock on the list itself, so callbacks run one event at a time, in
 * registration order.
 */
package com.welrovex.chaos.parcel;

import java.util.ArrayList;
import java.util.List;

public class CPackageInstallerObserver {

    private volatile static CPackageInstallerObserver instance = null;
    private List<MarketPackageStatusListener> listeners = new ArrayList<>();

    private CPackageInstallerObserver() {
    }

    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully built
     * instance once it is non-null.
     */
    public static CPackageInstallerObserver getInstance() {
        if (instance == null) {
            synchronized (CPackageInstallerObserver.class) {
                if (instance == null) {
                    instance = new CPackageInstallerObserver();
                }
            }
        }
        return instance;
    }

    public void registerListener(MarketPackageStatusListener listener){
        synchronized (listeners){
            // Null listeners and listeners already present (by equals) are ignored, so each is
            // called at most once per event.
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unregisterListener(MarketPackageStatusListener listener){
        synchronized (listeners){
            listeners.remove(listener);
        }
    }

    public void dispatchStatusChanged(String packageName, int status){
        // The lock is held during callbacks, and the list is iterated directly. A listener must
        // not register or unregister from inside a callback, or the iteration throws
        // ConcurrentModificationException.
        synchronized (listeners){
            for (MarketPackageStatusListener listener: listeners) {
                listener.onStatusChanged(packageName, status);
            }
        }
    }

    public void dispatchPackageChanged(String packageName){
        synchronized (listeners){
            for (MarketPackageStatusListener listener: listeners) {
                listener.onPackageChanged(packageName);
            }
        }
    }

    public interface MarketPackageStatusListener {
        void onStatusChanged(String packageName, int status);
        void onPackageChanged(String packageName);
    }

    /**
     * Empty implementations, so a subclass overrides only the event it cares about.
     */
    public static class DefaultListener implements MarketPackageStatusListener{

        @Override
        public void onStatusChanged(String packageName, int status) {

        }

        @Override
        public void onPackageChanged(String packageName) {

        }
    }

}
