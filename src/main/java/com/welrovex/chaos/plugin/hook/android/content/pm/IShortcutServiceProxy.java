/*
 * Builds a BinderProxy over the "shortcut" service, typed by the IShortcutService stub, and
 * registers handlers for twenty method names. Seventeen use ReplaceFirstPkgProxy and three use
 * ResultProxy holding a fixed value. install constructs and discards an instance, so its effect
 * comes from the BinderProxy constructor.
 */
package com.welrovex.chaos.plugin.hook.android.content.pm;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceFirstPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;
import com.welrovex.chaos.plugin.hook.base.ServiceInterface;

/**
 * Hooks the "shortcut" service: a clone's shortcut calls run under the host package.
 */
public class IShortcutServiceProxy extends BinderProxy {

    static String serviceName = "shortcut";

    public IShortcutServiceProxy() {
        super(ServiceInterface.get("android.content.pm.IShortcutService$Stub", serviceName), serviceName);
    }

    public static void install() {
        new IShortcutServiceProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
        // setDynamicShortcuts through reportShortcutUsed all use the same handler type, with a
        // fresh instance created for each method.
        putMethodProxy("setDynamicShortcuts", new ReplaceFirstPkgProxy());
        putMethodProxy("getShortcuts", new ReplaceFirstPkgProxy());
        putMethodProxy("addDynamicShortcuts", new ReplaceFirstPkgProxy());
        putMethodProxy("removeDynamicShortcuts", new ReplaceFirstPkgProxy());
        putMethodProxy("removeAllDynamicShortcuts", new ReplaceFirstPkgProxy());
        putMethodProxy("getMaxShortcutCountPerActivity", new ReplaceFirstPkgProxy());
        putMethodProxy("getRemainingCallCount", new ReplaceFirstPkgProxy());
        putMethodProxy("getRateLimitResetTime", new ReplaceFirstPkgProxy());
        putMethodProxy("getIconMaxDimensions", new ReplaceFirstPkgProxy());
        putMethodProxy("reportShortcutUsed", new ReplaceFirstPkgProxy());
        // isRequestPinItemSupported and requestPinShortcut get false and
        // createShortcutResultIntent gets null; these are the only three methods here that go to
        // ResultProxy instead of ReplaceFirstPkgProxy.
        putMethodProxy("isRequestPinItemSupported", new ResultProxy(false));
        putMethodProxy("requestPinShortcut", new ResultProxy(false));
        putMethodProxy("createShortcutResultIntent", new ResultProxy(null));
        // The enable, disable, update, long-lived and share-target calls below go back to
        // ReplaceFirstPkgProxy.
        putMethodProxy("disableShortcuts", new ReplaceFirstPkgProxy());
        putMethodProxy("enableShortcuts", new ReplaceFirstPkgProxy());
        putMethodProxy("updateShortcuts", new ReplaceFirstPkgProxy());
        putMethodProxy("pushDynamicShortcut", new ReplaceFirstPkgProxy());
        putMethodProxy("removeLongLivedShortcuts", new ReplaceFirstPkgProxy());
        putMethodProxy("getShareTargets", new ReplaceFirstPkgProxy());
        putMethodProxy("hasShareTargets", new ReplaceFirstPkgProxy());
    }
}
