/*
 * Hooks the "user" service. Four restriction and quiet-mode calls get a ReplaceFirstPkgProxy,
 * which rewrites the argument at the first String position (index 0 when none is found) before the
 * call proceeds. The two user-account calls get a ResultProxy built with null.
 */
package com.welrovex.chaos.plugin.hook.android.os;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceFirstPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;
import com.welrovex.chaos.plugin.hook.base.ServiceInterface;

/**
 * Hooks the "user" service: per-app restriction calls run under the host package.
 */
public class IUserManagerProxy extends BinderProxy {

    static String serviceName = "user";

    public IUserManagerProxy() {
        super(ServiceInterface.get("android.os.IUserManager$Stub", serviceName), serviceName);
    }

    /**
     * This entry point is named differently from the install() of the sibling proxies, so callers
     * must use this name.
     */
    public static void hookUserService() {
        new IUserManagerProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
        putMethodProxy("getApplicationRestrictions", new ReplaceFirstPkgProxy());
        putMethodProxy("getApplicationRestrictionsForUser", new ReplaceFirstPkgProxy());
        putMethodProxy("setApplicationRestrictions", new ReplaceFirstPkgProxy());
        putMethodProxy("requestQuietModeEnabled", new ReplaceFirstPkgProxy());
        putMethodProxy("getUserAccount", new ResultProxy(null));
        putMethodProxy("setUserAccount", new ResultProxy(null));
    }
}
