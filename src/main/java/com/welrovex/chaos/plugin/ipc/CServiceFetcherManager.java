/*
 * Obtains and caches the binder of the host's service fetcher, through which named service binders
 * are looked up, by calling the content provider at CStub.serviceProviderAuthority. After a
 * successful lookup outside the server process, it also binds ForegroundService to hold a daemon
 * binder. It links a death recipient that, when the fetcher dies, empties the CServiceRegistry
 * cache, reconnects and then notifies the registered listeners. All state is static and shared by
 * the whole process.
 */
package com.welrovex.chaos.plugin.ipc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.welrovex.chaos.host.ICServiceFetcher;
import com.welrovex.chaos.host.IDaemon;
import com.welrovex.chaos.host.provider.ServiceProvider;
import com.welrovex.chaos.host.service.ForegroundService;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.os.CStub;
import com.welrovex.chaos.tools.compat.BundleCompat;
import com.welrovex.chaos.tools.compat.ContentProviderCompat;

import java.util.ArrayList;
import java.util.List;

public class CServiceFetcherManager {
    /**
     * Cached fetcher proxy: null until the first provider call that returns a Bundle, and null
     * again after its binder dies.
     */
    static ICServiceFetcher serviceFetcher;
    static IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        public void binderDied() {
            ICServiceFetcher fetcher = serviceFetcher;
            if (fetcher != null) {
                fetcher.asBinder().unlinkToDeath(deathRecipient, 0);
            }
            // Drop cached binders and reconnect before notifying listeners
            serviceFetcher = null;
            // Emptying the registry drops every typed proxy built on the old connection, so the
            // next lookup builds fresh ones through the new fetcher.
            CServiceRegistry.clearCache();
            getServiceFetcher();
            CServiceRegistry.services.size();
            // Listeners are called in registration order, after the reconnect attempt above, while
            // the list lock is held.
            synchronized (listeners) {
                for (int i = 0; i < listeners.size(); i++) {
                    ((BinderDiedListener) listeners.get(i)).onBinderDied();
                }
            }
        }
    };
    static IBinder daemonBinder;
    /**
     * True while a bindService request is pending; volatile so that writes from the connection
     * callbacks are seen by other threads calling bindDaemon.
     */
    static volatile boolean daemonBinding;
    /**
     * Raw list of BinderDiedListener; every access synchronizes on the list itself.
     */
    static List listeners = new ArrayList();

    public interface BinderDiedListener {
        void onBinderDied();
    }

    public static void addListener(BinderDiedListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    private static ICServiceFetcher getServiceFetcher() {
        ICServiceFetcher fetcher = serviceFetcher;
        // The cached proxy is reused only while its binder is alive; otherwise the provider is
        // asked again.
        if (fetcher != null && fetcher.asBinder().isBinderAlive()) {
            return serviceFetcher;
        }
        // The provider returns a Bundle that carries the fetcher binder under the
        // ServiceProvider.serviceFetcher key; on a null Bundle the field is left as it was, and
        // that value is returned.
        Bundle ret = ContentProviderCompat.call(CRuntime.context, CStub.serviceProviderAuthority, ServiceProvider.serviceFetcher, null, null, true);
        if (ret != null) {
            serviceFetcher = ICServiceFetcher.Stub.asInterface(BundleCompat.getBinder(ret, ServiceProvider.serviceFetcher));
            try {
                if (!CRuntime.isServerProcess()) {
                    bindDaemon();
                }
                serviceFetcher.asBinder().linkToDeath(deathRecipient, 0);
            } catch (RemoteException e) {
                // linkToDeath throws RemoteException when the binder is already dead, and that
                // exception is rethrown unchecked here.
                throw new RuntimeException(e);
            }
        }
        return serviceFetcher;
    }

    public static IBinder getService(String name) {
        try {
            // Any Throwable, including one from a null fetcher after a failed provider call,
            // yields null, so callers must treat null as unavailable.
            return getServiceFetcher().getService(name);
        } catch (Throwable e) {
            return null;
        }
    }

    public static synchronized void bindDaemon() {
        android.os.Process.myPid();
        IBinder iBinder = daemonBinder;
        // Binds only when there is no live daemon binder and no bind pending; the method is
        // synchronized, so two callers cannot both pass this check.
        if ((iBinder == null || !iBinder.isBinderAlive()) && !daemonBinding) {
            Intent daemon = new Intent(CRuntime.context, ForegroundService.class);
            daemonBinding = true;
            // The flag takes bindService's return value: it stays true while the connection is
            // pending and becomes false at once if the bind could not start, which lets a later
            // call retry.
            daemonBinding = CRuntime.context.bindService(daemon, new ServiceConnection() {
                public void onServiceConnected(ComponentName componentName, IBinder binder) {
                    CServiceFetcherManager.daemonBinder = binder;
                    CServiceFetcherManager.daemonBinding = false;
                    try {
                        // Makes one remote call on the new daemon binder; the result is not used.
                        IDaemon.Stub.asInterface(binder).getStatus();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }

                public void onServiceDisconnected(ComponentName componentName) {
                    CServiceFetcherManager.daemonBinder = null;
                    CServiceFetcherManager.daemonBinding = false;
                }
            }, Context.BIND_AUTO_CREATE);
        }
    }

    public static void waitForFetcher() {
        System.currentTimeMillis();
        // Spins until the service fetcher binder can be obtained from the provider
        while (serviceFetcher == null) {
            // Repeats the provider call with no pause until a Bundle arrives, so this blocks the
            // calling thread until the server side answers.
            Bundle ret = ContentProviderCompat.call(CRuntime.context, CStub.serviceProviderAuthority, ServiceProvider.serviceFetcher, null, null, true);
            if (ret != null) {
                serviceFetcher = ICServiceFetcher.Stub.asInterface(BundleCompat.getBinder(ret, ServiceProvider.serviceFetcher));
                try {
                    if (!CRuntime.isServerProcess()) {
                        bindDaemon();
                    }
                    serviceFetcher.asBinder().linkToDeath(deathRecipient, 0);
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        System.currentTimeMillis();
    }
}
