/*
 * Builds a BinderProxy over "vpn_management" from the IVpnManager stub and hands five VPN
 * preparation and profile methods to ReplaceFirstPkgProxy. hookVpnService constructs and discards
 * an instance, so its effect comes from the BinderProxy constructor.
 */
package com.welrovex.chaos.plugin.hook.android.net.Network;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceFirstPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ServiceInterface;

/**
 * Hooks the "vpn_management" service.
 */
public class IVpnManagerProxy extends BinderProxy {

    /**
     * The field is static and not final, and both the constructor and getServiceName read it, so
     * changing it before construction changes which service is looked up.
     */
    static String serviceName = "vpn_management";

    public IVpnManagerProxy() {
        super(ServiceInterface.get("android.net.IVpnManager$Stub", serviceName), serviceName);
    }

    public static void hookVpnService() {
        new IVpnManagerProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
        putMethodProxy("prepareVpn", new ReplaceFirstPkgProxy());
        putMethodProxy("setVpnPackageAuthorization", new ReplaceFirstPkgProxy());
        putMethodProxy("startVpnProfile", new ReplaceFirstPkgProxy());
        putMethodProxy("stopVpnProfile", new ReplaceFirstPkgProxy());
        putMethodProxy("deleteVpnProfile", new ReplaceFirstPkgProxy());
    }
}
