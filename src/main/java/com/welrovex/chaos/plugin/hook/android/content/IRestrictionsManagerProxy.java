/*
 * Builds a BinderProxy over "restrictions" from the IRestrictionsManager stub, sending three
 * methods to ReplaceFirstPkgProxy and two to ResultProxy with fixed values. install constructs and
 * discards an instance, so its effect comes from the BinderProxy constructor.
 */
package com.welrovex.chaos.plugin.hook.android.content;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceFirstPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;
import com.welrovex.chaos.plugin.hook.base.ServiceInterface;

/**
 * Hooks the "restrictions" service.
 */
public class IRestrictionsManagerProxy extends BinderProxy {

    static String serviceName = "restrictions";

    public IRestrictionsManagerProxy() {
        super(ServiceInterface.get("android.content.IRestrictionsManager$Stub", serviceName), serviceName);
    }

    public static void install() {
        new IRestrictionsManagerProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
        putMethodProxy("getApplicationRestrictions", new ReplaceFirstPkgProxy());
        putMethodProxy("notifyPermissionResponse", new ReplaceFirstPkgProxy());
        putMethodProxy("requestPermission", new ReplaceFirstPkgProxy());
        // hasRestrictionsProvider is given false and createLocalApprovalIntent null, values that
        // fit a boolean and an object return.
        putMethodProxy("hasRestrictionsProvider", new ResultProxy(false));
        putMethodProxy("createLocalApprovalIntent", new ResultProxy(null));
    }
}
