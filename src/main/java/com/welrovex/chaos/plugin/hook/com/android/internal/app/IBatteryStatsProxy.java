/*
 * Replaces the battery-stats binder held by the system health manager with a proxy. Only
 * noteVideoSurfaceChanged is intercepted, and only to rewrite its last-argument package.
 */
package com.welrovex.chaos.plugin.hook.com.android.internal.app;

import android.annotation.TargetApi;
import android.os.Build;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceLastPkgProxy;

import ref.android.os.health.SystemHealthManager;
import ref.com.android.internal.app.IBatteryStats;

@TargetApi(Build.VERSION_CODES.N)
public class IBatteryStatsProxy extends BinderProxy {

    public IBatteryStatsProxy() {
        super(IBatteryStats.Stub.asInterface, "batterystats");
    }

    /**
     * The proxy is stored into the mBatteryStats field of the "systemhealth" service object from
     * CRuntime.context. When that reflected field is missing, the proxy is built but never
     * installed.
     */
    public static void install() {
        IBatteryStatsProxy batteryStatsProxy = new IBatteryStatsProxy();
        if (SystemHealthManager.mBatteryStats != null) {
            android.os.health.SystemHealthManager systemHealthManager = (android.os.health.SystemHealthManager) CRuntime.context.getSystemService("systemhealth");
            SystemHealthManager.mBatteryStats.set(systemHealthManager, batteryStatsProxy.getProxyInterface());
        }
    }

    @Override
    public String getServiceName() {
        return "batterystats";
    }

    @Override
    public void addMethodProxies() {
        // The package passed as the final argument is rewritten by ReplaceLastPkgProxy before the
        // call is forwarded.
        putMethodProxy("noteVideoSurfaceChanged", new ReplaceLastPkgProxy());
    }
}
