/*
 * Builds a BinderProxy for the "bluetooth" service from the IBluetooth stub and registers no
 * method handlers. installProxy constructs an instance and discards it, so its effect lies in the
 * BinderProxy constructor.
 */
package com.welrovex.chaos.plugin.hook.android.bluetooth;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ServiceInterface;

/**
 * Hooks the "bluetooth" service.
 */
public class IBluetoothProxy extends BinderProxy {

    static String serviceName = "bluetooth";

    public IBluetoothProxy() {
        super(ServiceInterface.get("android.bluetooth.IBluetooth$Stub", serviceName), serviceName);
    }

    public static void installProxy() {
        new IBluetoothProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
    }
}
