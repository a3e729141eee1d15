/*
 * Builds a BinderProxy over the "wifi" service, typed by the IWifiManager stub, and registers
 * twelve methods: seven with ReplaceFirstPkgProxy and five with ReplacePosPkgProxy.
 * hookWifiService constructs and discards an instance, so its effect comes from the BinderProxy
 * constructor.
 */
package com.welrovex.chaos.plugin.hook.android.net.wifi;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceFirstPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ServiceInterface;

/**
 * Hooks the "wifi" service: the calling package of each call becomes the host package.
 */
public class IWifiManagerProxy extends BinderProxy {

    static String serviceName = "wifi";

    public IWifiManagerProxy() {
        super(ServiceInterface.get("android.net.wifi.IWifiManager$Stub", serviceName), serviceName);
    }

    public static void hookWifiService() {
        new IWifiManagerProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
        putMethodProxy("getConnectionInfo", new ReplaceFirstPkgProxy());
        putMethodProxy("getScanResults", new ReplaceFirstPkgProxy());
        putMethodProxy("startScan", new ReplaceFirstPkgProxy());
        putMethodProxy("getConfiguredNetworks", new ReplaceFirstPkgProxy());
        putMethodProxy("getPrivilegedConfiguredNetworks", new ReplaceFirstPkgProxy());
        putMethodProxy("setWifiEnabled", new ReplaceFirstPkgProxy());
        putMethodProxy("getDhcpInfo", new ReplaceFirstPkgProxy());
        // The network-editing and hotspot calls take ReplacePosPkgProxy with a per-method number,
        // 2 for enableNetwork and 1 for the rest. These numbers must be checked again if a
        // platform release changes those methods' parameters.
        putMethodProxy("addOrUpdateNetwork", new ReplacePosPkgProxy(1));
        putMethodProxy("removeNetwork", new ReplacePosPkgProxy(1));
        putMethodProxy("enableNetwork", new ReplacePosPkgProxy(2));
        putMethodProxy("disableNetwork", new ReplacePosPkgProxy(1));
        putMethodProxy("startLocalOnlyHotspot", new ReplacePosPkgProxy(1));
    }
}
