/*
 * Proxies the USB manager binder so that device, accessory and permission calls carry a replaced
 * package argument. The proxy is installed only when the service manager actually reports a "usb"
 * service.
 */
package com.welrovex.chaos.plugin.hook.android.hardware.usb;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceLastPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;

import ref.android.hardware.usb.IUsbManager;
import ref.android.os.ServiceManager;

public class IUsbManagerProxy extends BinderProxy {

    public static String serviceName = "usb";

    public IUsbManagerProxy() {
        super(IUsbManager.Stub.asInterface, serviceName);
    }

    public static void install() {
        // On a device with no "usb" service registered, install returns without building a proxy,
        // so BinderProxy never tries to wrap a missing binder.
        if (ServiceManager.getService.invoke(serviceName) != null) {
            new IUsbManagerProxy();
        }
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
        putMethodProxy("openDevice", new ReplaceLastPkgProxy());
        // The remaining five methods here also use position 1; only openDevice uses the
        // last-argument variant.
        putMethodProxy("setDevicePackage", new ReplacePosPkgProxy(1));
        putMethodProxy("setAccessoryPackage", new ReplacePosPkgProxy(1));
        putMethodProxy("hasDevicePermission", new ReplacePosPkgProxy(1));
        putMethodProxy("requestDevicePermission", new ReplacePosPkgProxy(1));
        putMethodProxy("requestAccessoryPermission", new ReplacePosPkgProxy(1));
        putMethodProxy("hasDevicePermissionWithIdentity", new ReplacePosPkgProxy(1));
    }
}
