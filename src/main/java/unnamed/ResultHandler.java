package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.welrovex.chaos.os.CRuntime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity manager's two worker handlers. Kind 0 (thread CAMS-PendingResult): what 0 with a
 * broadcast token is the 8 s timeout of a broadcast sent to a static receiver; the broadcast is
 * finished if nobody finished it. Kind 1 (thread CAMS-RegisterStaticReceiver): a ServiceEvent,
 * ProcessEvent or PackageStateEvent; type 0 registers the package's static receivers on the host,
 * types 1 and 2 unregister them.
 */
public final class ResultHandler extends Handler {
    public final ChaosActivityManagerService service;
    public final byte kind;

    public ResultHandler(ChaosActivityManagerService service, Looper looper, byte kind) {
        super(looper);
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        if (kind == 0) {
            if (msg.what == 0) {
                ActivityResult pending;
                synchronized (service.pendingReceivers) {
                    pending = (ActivityResult) service.pendingReceivers.remove(msg.obj);
                }
                if (pending != null && pending.pendingState != null) {
                    try {
                        pending.pendingState.createPendingResult().finish();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
            return;
        }
        int userId;
        String packageName;
        int type;
        if (msg.obj instanceof ServiceEvent) {
            ServiceEvent event = (ServiceEvent) msg.obj;
            userId = event.userId;
            packageName = event.packageName;
            type = event.type;
        } else if (msg.obj instanceof ProcessEvent) {
            ProcessEvent event = (ProcessEvent) msg.obj;
            userId = event.userId;
            packageName = event.packageName;
            type = event.type;
        } else if (msg.obj instanceof PackageStateEvent) {
            PackageStateEvent event = (PackageStateEvent) msg.obj;
            userId = event.userId;
            packageName = event.packageName;
            type = event.type;
        } else {
            return;
        }
        if (type == 0) {
            registerStaticReceivers(userId, packageName);
        } else {
            unregisterStaticReceivers(userId, packageName);
        }
    }

    /** Registers one ProxyBroadcastReceiver per receiver for its stub action and one per filter. */
    public void registerStaticReceivers(int userId, String packageName) {
        SparseArray receiversByUser = service.receiversByUser;
        synchronized (receiversByUser) {
            Map packages = (Map) receiversByUser.get(userId);
            if (packages == null) {
                packages = new HashMap();
                receiversByUser.put(userId, packages);
            }
            Map components = (Map) packages.get(packageName);
            if (components == null) {
                components = new HashMap();
                packages.put(packageName, components);
            }
            List<ClientInfo> receivers = ActivityManagerCache.getInstance().getReceiverInfos(userId, packageName);
            if (receivers == null) {
                return;
            }
            for (ClientInfo info : receivers) {
                String className = info.component.getClassName();
                if (components.containsKey(className)) {
                    continue;
                }
                ArrayList<ProxyBroadcastReceiver> proxies = new ArrayList<>();
                ProxyBroadcastReceiver stub = new ProxyBroadcastReceiver(service, userId, info);
                if (register(stub, new IntentFilter(StubIntents.getStubAction(info.component)))) {
                    proxies.add(stub);
                }
                if (info.filters != null) {
                    for (IntentFilter filter : info.filters) {
                        if (filter == null) {
                            continue;
                        }
                        IntentFilter wrapped = service.filterPluginActions(filter);
                        ProxyBroadcastReceiver proxy = new ProxyBroadcastReceiver(service, userId, info);
                        if (register(proxy, wrapped != null ? wrapped : filter)) {
                            proxies.add(proxy);
                        }
                    }
                }
                components.put(className, proxies);
            }
        }
    }

    public void unregisterStaticReceivers(int userId, String packageName) {
        SparseArray receiversByUser = service.receiversByUser;
        synchronized (receiversByUser) {
            Map packages = (Map) receiversByUser.get(userId);
            if (packages == null) {
                return;
            }
            Map components = (Map) packages.remove(packageName);
            if (components == null) {
                return;
            }
            for (Object proxies : components.values()) {
                for (ProxyBroadcastReceiver proxy : (List<ProxyBroadcastReceiver>) proxies) {
                    try {
                        CRuntime.hostContext.unregisterReceiver(proxy);
                    } catch (Exception e) {
                        // already gone
                    }
                }
            }
        }
    }

    public boolean register(ProxyBroadcastReceiver receiver, IntentFilter filter) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                CRuntime.hostContext.registerReceiver(receiver, filter, null, service.pendingResultHandler,
                        Context.RECEIVER_EXPORTED);
            } else {
                CRuntime.hostContext.registerReceiver(receiver, filter, null, service.pendingResultHandler);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
