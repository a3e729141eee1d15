/*
 * Keeps the bookkeeping for one hosted service: its Service instance, the started and foreground
 * flags, a start counter, a RunningServiceInfo record, and one binding record per distinct intent.
 * bindClient reuses the binder already cached for any intent that filterEquals the request, and
 * calls onRebind only when that binding has no clients and was marked rebindable; otherwise it
 * calls onBind once and caches the result. unbindClient removes a client, and when the last one
 * leaves it calls onUnbind and records whether the next bind should trigger onRebind. setService
 * must be called first, since both bind paths call into the service.
 */
package com.welrovex.chaos.plugin.stub.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Extends Binder so the record itself can be handed to the platform as the service's token.
 */
public class CService extends Binder {

    public long activeSince;
    public long lastActivityTime;
    /**
     * Advanced by incrementStartId; a delayed stop request carrying an older value is ignored by
     * the manager.
     */
    public int startId = 0;
    /**
     * Counts every bindClient and unbindClient call, whether or not the intent matched a binding;
     * the service is stopped only while this is zero.
     */
    public int bindCount = 0;
    public boolean started; // startService
    public boolean foreground; // running as a foreground service
    public Service service; // service instance
    /**
     * The same object is also listed among the manager's running infos, so changes made here, such
     * as in setStarted, show up there.
     */
    public ActivityManager.RunningServiceInfo info;
    /**
     * Keyed by Intent, but lookups scan the entries with filterEquals, so intents that differ only
     * in extras share one record.
     */
    private Map bindings = new HashMap();

    public CService(ActivityManager.RunningServiceInfo info) {
        this.info = info;
    }

    public void incrementStartId() {
        startId++;
    }

    public Service getService() {
        return service;
    }

    public int getStartId() {
        return startId;
    }

    public boolean hasService() {
        return service != null;
    }

    public synchronized IBinder bindClient(String name, Intent intent) {
        bindCount++;
        Service howToInvoke = getService();
        boolean canReceiveCallbacks = false;
        for (Object bindingsObj : bindings.entrySet()) {
            Map.Entry entry = (Map.Entry) bindingsObj;
            Intent boundIntent = (Intent) entry.getKey();
            if (!boundIntent.filterEquals(intent)) {
                continue;
            }
            CServiceBinder locals = (CServiceBinder) entry.getValue();
            int clientCount = locals.clients.size();
            // State 1 means the last onUnbind returned true. For example, A binds (onBind), A
            // unbinds (onUnbind returns true, state 1), then B binds: the client set is empty and
            // the state is 1, so onRebind runs.
            if (clientCount == 0 && locals.startState == 1) {
                canReceiveCallbacks = true;
            }
            if (canReceiveCallbacks) {
                howToInvoke.onRebind(intent);
            }

            locals.clients.add(name);
            // The cached binder is returned without calling onBind again, even when the state is
            // 2.
            return locals.binder;
        }
        CServiceBinder locals = new CServiceBinder();
        locals.clients.add(name);
        // Whatever onBind returns, including null, is cached and returned to later binders of an
        // equal intent.
        locals.binder = howToInvoke.onBind(intent);
        bindings.put(intent, locals);

        return locals.binder;
    }

    public void unbindClient(String callerPackage, Intent intent) {
        synchronized (this) {
            bindCount--;
            // Lets extras be unparcelled with the plugin's loader when onUnbind reads them; this
            // needs service to be non-null.
            intent.setExtrasClassLoader(service.getClassLoader());
            synchronized (this) {
                for (Object bindingsObj : bindings.entrySet()) {
                    Map.Entry entry = (Map.Entry) bindingsObj;
                    if (!((Intent) entry.getKey()).filterEquals(intent)) {
                        continue;
                    }

                    CServiceBinder locals = (CServiceBinder) entry.getValue();
                    // An unknown caller makes remove return false, so nothing else changes.
                    if (locals != null && locals.clients.remove(callerPackage)) {
                        // State 2 means onUnbind already returned false, so it is not called
                        // again.
                        if (locals.clients.size() <= 0 && locals.startState != 2) {
                            boolean allowRebinds = getService().onUnbind(intent);
                            if (allowRebinds) {
                                // onRebind() is called on the next bind
                                locals.startState = 1;
                            } else {
                                locals.startState = 2;
                            }
                        }
                    }
                    // Only the first matching binding is examined, whether or not the caller was
                    // in it.
                    break;
                }
            }
        }

    }

    public void setService(Service service) {
        this.service = service;
    }

    public void setStarted(boolean started) {
        this.started = started;
        info.started = started;
    }

    /**
     * Returns this so callers can chain it.
     */
    public CService touchActivityTime() {
        lastActivityTime = System.currentTimeMillis();
        return this;
    }

    /**
     * Per-intent binding: the client names, the cached binder, and a state of 0 (never unbound), 1
     * (rebind on next bind) or 2 (no rebind).
     */
    private class CServiceBinder {
        public Set clients = new HashSet();
        public IBinder binder;
        public int startState = 0;

        @Override
        public String toString() {
            // If getInterfaceDescriptor throws, the descriptor stays empty with no trailing space.
            String descriptor = "";
            try {
                if (binder != null)
                    descriptor = binder.getInterfaceDescriptor();
                descriptor += ' ';
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return "CServiceBinder{" +
                    descriptor +
                    "types=" + clients +
                    ", iBinder=" + binder +
                    ", startFlag=" + startState +
                    '}';
        }
    }
}
