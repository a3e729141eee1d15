/*
 * Wraps the launcher-apps service interface held by the system LauncherApps object and assigns
 * argument handlers to selected methods by name. register reads the underlying interface through
 * the reflective mService field and builds the wrapper around it. addMethodProxies supplies the
 * name-to-handler table, and getServiceName reports the same service key that the constructor
 * passes to its superclass.
 */
package com.welrovex.chaos.plugin.hook.android.content.pm;

import android.content.Context;
import android.os.IInterface;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceFirstPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;

import ref.android.content.pm.LauncherApps;

public class ILauncherAppsProxy extends BinderProxy {

    public ILauncherAppsProxy(IInterface base) {
        super(base, Context.LAUNCHER_APPS_SERVICE);
    }

    /**
     * Returns without doing anything when the reflective field could not be resolved or the
     * context yields no launcher-apps service. Both checks come before the field read so that it
     * never runs on a missing field or a null target.
     */
    public static void register() {
        if (LauncherApps.mService == null) {
            return;
        }
        Object launcherApps = CRuntime.context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        if (launcherApps == null) {
            return;
        }
        IInterface base = LauncherApps.mService.get(launcherApps);
        new ILauncherAppsProxy(base);
    }

    @Override
    public String getServiceName() {
        return Context.LAUNCHER_APPS_SERVICE;
    }

    @Override
    public void addMethodProxies() {
        putMethodProxy("addOnAppsChangedListener", new ReplaceFirstPkgProxy());
        putMethodProxy("getLauncherActivities", new ReplaceFirstPkgProxy());
        putMethodProxy("resolveLauncherActivityInternal", new ReplaceFirstPkgProxy());
        // These three entries pass position 1 to ReplacePosPkgProxy, while every other entry uses
        // ReplaceFirstPkgProxy.
        putMethodProxy("startSessionDetailsActivityAsUser", new ReplacePosPkgProxy(1));
        putMethodProxy("startActivityAsUser", new ReplacePosPkgProxy(1));
        putMethodProxy("showAppDetailsAsUser", new ReplacePosPkgProxy(1));
        putMethodProxy("isPackageEnabled", new ReplaceFirstPkgProxy());
        putMethodProxy("getApplicationInfo", new ReplaceFirstPkgProxy());
        putMethodProxy("getAppUsageLimit", new ReplaceFirstPkgProxy());

        putMethodProxy("getShortcuts", new ReplaceFirstPkgProxy());
        putMethodProxy("pinShortcuts", new ReplaceFirstPkgProxy());
        putMethodProxy("startShortcut", new ReplaceFirstPkgProxy());
        putMethodProxy("getShortcutIconResId", new ReplaceFirstPkgProxy());
        putMethodProxy("getShortcutIconFd", new ReplaceFirstPkgProxy());
        putMethodProxy("hasShortcutHostPermission", new ReplaceFirstPkgProxy());

        putMethodProxy("getShortcutConfigActivities", new ReplaceFirstPkgProxy());
        putMethodProxy("getShortcutConfigActivityIntent", new ReplaceFirstPkgProxy());
        putMethodProxy("getShortcutIntent", new ReplaceFirstPkgProxy());
        putMethodProxy("registerPackageInstallerCallback", new ReplaceFirstPkgProxy());
        putMethodProxy("registerShortcutChangeCallback", new ReplaceFirstPkgProxy());
        putMethodProxy("unregisterShortcutChangeCallback", new ReplaceFirstPkgProxy());
        putMethodProxy("cacheShortcuts", new ReplaceFirstPkgProxy());
        putMethodProxy("uncacheShortcuts", new ReplaceFirstPkgProxy());

        putMethodProxy("getShortcutIconUri", new ReplaceFirstPkgProxy());
    }


}
