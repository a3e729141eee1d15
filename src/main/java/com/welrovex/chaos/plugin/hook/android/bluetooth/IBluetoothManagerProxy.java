/*
 * Builds a BinderProxy for the "bluetooth_manager" service from the IBluetoothManager stub
 * interface and adds no method handlers. installManagerProxy only constructs an instance and
 * discards it, so any effect comes from the BinderProxy constructor.
 */
package com.welrovex.chaos.plugin.hook.android.bluetooth;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ServiceInterface;

/**
 * Hooks the "bluetooth_manager" service.
 */
public class IBluetoothManagerProxy extends BinderProxy {

    static String serviceName = "bluetooth_manager";

    public IBluetoothManagerProxy() {
        super(ServiceInterface.get("android.bluetooth.IBluetoothManager$Stub", serviceName), serviceName);
    }

    public static void installManagerProxy() {
        new IBluetoothManagerProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
    }
}
