/*
 * Intercepts calls to the system backup service through a BinderProxy bound to the "backup"
 * service name. Most methods are answered by name with a fixed value held in a ResultProxy.
 * installHook only constructs the proxy, and addMethodProxies fills the inherited methodProxies
 * map keyed by method name. The one computed answer is getCurrentTransport, which reads the
 * "backup_transport" setting through CActivityManager for the current package.
 */
package com.welrovex.chaos.plugin.hook.android.app.backup;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;
import com.welrovex.chaos.plugin.ipc.CActivityManager;
import com.welrovex.chaos.tools.compat.BuildCompat;

import java.lang.reflect.Method;

import ref.android.app.backup.IBackupManager;

/**
 * android.app.backup.IBackupManager
 */

public class IBackupManagerProxy extends BinderProxy {

    public IBackupManagerProxy() {
        super(IBackupManager.Stub.asInterface, "backup");
    }

    /**
     * Construction is the whole installation step. The new instance is not kept, so any lasting
     * effect comes from the BinderProxy constructor.
     */
    public static void installHook() {
        new IBackupManagerProxy();
    }

    @Override
    public String getServiceName() {
        return "backup";
    }

    @Override
    public void addMethodProxies() {
        // Methods with no useful result map to ResultProxy(null). Value-returning methods get a
        // default matching their type: an empty String array for listAllTransports, false for the
        // isX and hasX queries, true for setBackupPassword, and 0L for the restore token.
        methodProxies.put("dataChanged", new ResultProxy(null));
        methodProxies.put("clearBackupData", new ResultProxy(null));
        methodProxies.put("agentConnected", new ResultProxy(null));
        methodProxies.put("agentDisconnected", new ResultProxy(null));
        methodProxies.put("restoreAtInstall", new ResultProxy(null));
        methodProxies.put("setBackupEnabled", new ResultProxy(null));
        methodProxies.put("setAutoRestore", new ResultProxy(null));
        methodProxies.put("setBackupProvisioned", new ResultProxy(null));
        methodProxies.put("backupNow", new ResultProxy(null));
        methodProxies.put("fullBackup", new ResultProxy(null));
        methodProxies.put("fullTransportBackup", new ResultProxy(null));
        methodProxies.put("fullRestore", new ResultProxy(null));
        methodProxies.put("acknowledgeFullBackupOrRestore", new ResultProxy(null));
        methodProxies.put("getCurrentTransport", new GetCurrentTransport());
        methodProxies.put("listAllTransports", new ResultProxy(new String[]{}));
        methodProxies.put("selectBackupTransport", new ResultProxy(null));
        methodProxies.put("isBackupEnabled", new ResultProxy(false));
        methodProxies.put("setBackupPassword", new ResultProxy(true));
        methodProxies.put("hasBackupPassword", new ResultProxy(false));
        methodProxies.put("beginRestoreSession", new ResultProxy(null));
        methodProxies.put("selectBackupTransportAsync", new ResultProxy(null));
        // The transport attribute methods are registered only when BuildCompat reports P, or Q for
        // the per-user variant, or later.
        if (BuildCompat.isAtLeastP()) {
            methodProxies.put("updateTransportAttributes", new ResultProxy(null));
        }
        if (BuildCompat.isAtLeastQ()) {
            methodProxies.put("updateTransportAttributesForUser", new ResultProxy(null));
        }
        methodProxies.put("getAvailableRestoreTokenForUser", new ResultProxy(0L));
        methodProxies.put("isBackupServiceActive", new ResultProxy(false));
    }

    private class GetCurrentTransport extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            // The answer comes from the runtime's settings store for CRuntime.packageName rather
            // than from the system service, and the value returned by setResult is passed back as
            // this method's return value.
            return setResult(CActivityManager.getInstance().getSettingValue(CRuntime.packageName, 1, "backup_transport"));
        }
    }

}
