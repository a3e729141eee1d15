/*
 * Hooks the "lock_settings" service and maps four recovery-related setters to ResultProxy entries
 * built with null; every other method of the service is left unmapped here.
 */
package com.welrovex.chaos.plugin.hook.com.android.internal.widget;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;
import com.welrovex.chaos.plugin.hook.base.ServiceInterface;

/**
 * Hooks the "lock_settings" service: clones can not change recovery settings.
 */
public class ILockSettingsProxy extends BinderProxy {

    static String serviceName = "lock_settings";

    public ILockSettingsProxy() {
        // Gets null instead of an exception when ServiceInterface cannot find the service or its
        // stub class.
        super(ServiceInterface.get("com.android.internal.widget.ILockSettings$Stub", serviceName), serviceName);
    }

    public static void install() {
        new ILockSettingsProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
        putMethodProxy("setRecoverySecretTypes", new ResultProxy(null));
        putMethodProxy("setServerParams", new ResultProxy(null));
        putMethodProxy("setSnapshotCreatedPendingIntent", new ResultProxy(null));
        putMethodProxy("initRecoveryServiceWithSigFile", new ResultProxy(null));
    }
}
