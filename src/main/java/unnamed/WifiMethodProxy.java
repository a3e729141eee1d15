/*
 * A service proxy for the "wifi" system service that attaches a hook handler to each named method.
 * Registration always covers a fixed set of methods. Further hooks are added only when the runtime
 * SDK level or VersionUtils checks allow them, so the hooked set depends on the device's platform
 * version. The handler classes and their byte codes decide what each hooked call does.
 */
package unnamed;

import android.os.Build;

import com.welrovex.chaos.os.CRuntime;

public final class WifiMethodProxy extends ServiceProxyHook {
    public WifiMethodProxy(HookContext hookContext, String name) {
        super(hookContext, name);
    }

    @Override
    public final String getServiceName() {
        return "wifi";
    }

    /**
     * Most entries pair a method name with a handler kind code. MimeGroupHook also takes an extra
     * int, which is 0 for most methods and -1 for startLocalOnlyHotspot.
     */
    @Override
    public final void registerMethods() {
        addMethodHook("getConnectionInfo", new CanInstallHook((byte) 7, 0));
        addMethodHook("getScanResults", new MimeGroupHook((byte) 17, 0));
        // "reconnect" is registered here and again below when VersionUtils.blocksReconnect() is
        // true. Which registration is used then depends on addMethodHook.
        addMethodHook("reconnect", new MimeGroupHook((byte) 17, 0));
        addMethodHook("startScan", new ServiceHookHandler((byte) 24));
        addMethodHook("requestBatchedScan", new ServiceHookHandler((byte) 26));
        addMethodHook("acquireWifiLock", new ServiceHookHandler((byte) 26));
        addMethodHook("updateWifiLockWorkSource", new ServiceHookHandler((byte) 26));
        addMethodHook("getBatchedScanResults", new MimeGroupHook((byte) 17, 0));
        addMethodHook("getWifiApConfiguration", new ServiceHookHandler((byte) 25));
        // The handler's value is Boolean.FALSE when usesBooleanApResult() is true and null
        // otherwise.
        addMethodHook("setWifiApConfiguration", new HookInvocationHandler2(VersionUtils.usesBooleanApResult() ? Boolean.FALSE : null));
        addMethodHook("getWifiServiceMessenger", new HookInvocationHandler2(null));
        // This method is hooked only at API level 22 or higher, as read from CRuntime.sdkInt.
        if (CRuntime.sdkInt >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            addMethodHook("startLocationRestrictedScan", new ServiceHookHandler((byte) 26));
        }
        // setWifiEnabled and startLocalOnlyHotspot are hooked only when supportsLocalOnlyHotspot()
        // returns true.
        if (VersionUtils.supportsLocalOnlyHotspot()) {
            addMethodHook("setWifiEnabled", new MimeGroupHook((byte) 17, 0));
            addMethodHook("startLocalOnlyHotspot", new MimeGroupHook((byte) 18, -1));
        }
        // getConfiguredNetworks is hooked only when hidesConfiguredNetworks() returns true.
        if (VersionUtils.hidesConfiguredNetworks()) {
            addMethodHook("getConfiguredNetworks", new MimeGroupHook((byte) 17, 0));
        }
        if (VersionUtils.blocksReconnect()) {
            addMethodHook("reconnect", new MimeGroupHook((byte) 17, 0));
        }
        // These last two registrations apply on every platform version.
        addMethodHook("getDhcpInfo", new MimeGroupHook((byte) 17, 0));
        addMethodHook("getPrivilegedConfiguredNetworks", new HookInvocationHandler2(null));
    }
}
