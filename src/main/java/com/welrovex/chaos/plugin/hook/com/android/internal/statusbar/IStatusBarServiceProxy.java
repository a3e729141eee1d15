/*
 * Hooks the "statusbar" service with three kinds of entry. setIcon has its first String argument
 * rewritten, disable and disable2 have their last one rewritten, and three panel or icon calls get
 * a ResultProxy built with null.
 */
package com.welrovex.chaos.plugin.hook.com.android.internal.statusbar;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceFirstPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceLastPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;
import com.welrovex.chaos.plugin.hook.base.ServiceInterface;

/**
 * Hooks the "statusbar" service.
 */
public class IStatusBarServiceProxy extends BinderProxy {

    static String serviceName = "statusbar";

    public IStatusBarServiceProxy() {
        super(ServiceInterface.get("com.android.internal.statusbar.IStatusBarService$Stub", serviceName), serviceName);
    }

    public static void install() {
        new IStatusBarServiceProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
        putMethodProxy("setIcon", new ReplaceFirstPkgProxy());
        putMethodProxy("removeIcon", new ResultProxy(null));
        putMethodProxy("expandNotificationsPanel", new ResultProxy(null));
        putMethodProxy("collapsePanels", new ResultProxy(null));
        // ReplaceLastPkgProxy scans back from the end but never tests index 0. For args [1, token]
        // it steps from index 1 to 0 and rewrites index 0 anyway.
        putMethodProxy("disable", new ReplaceLastPkgProxy());
        putMethodProxy("disable2", new ReplaceLastPkgProxy());
    }
}
