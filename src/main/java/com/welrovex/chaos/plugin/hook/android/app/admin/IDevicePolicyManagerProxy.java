/*
 * Hooks the "device_policy" binder and injects the proxy into the mService field of the
 * DevicePolicyManager from CRuntime.context. Most calls are mapped to a ResultProxy holding a
 * fixed value, such as null, 0, false, true, an empty string or an empty array. Package-taking
 * calls get a ReplacePosPkgProxy at argument index 0 or 1. The version gates are independent ifs
 * rather than an else-if chain, so on a newer release every gate it satisfies adds its entries,
 * and entries outside any gate are registered on every release.
 */
package com.welrovex.chaos.plugin.hook.android.app.admin;

import android.os.IInterface;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;
import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;
import com.welrovex.chaos.tools.compat.BuildCompat;

import java.lang.reflect.Method;

import ref.RefField;
import ref.android.app.admin.DevicePolicyManager;
import ref.android.app.admin.IDevicePolicyManager;

public class IDevicePolicyManagerProxy extends BinderProxy {

    public IDevicePolicyManagerProxy() {
        super(IDevicePolicyManager.Stub.asInterface, "device_policy");
    }

    public static void installHook() {
        IDevicePolicyManagerProxy proxy = new IDevicePolicyManagerProxy();
        // If the proxy interface could not be built, the manager keeps its original service
        // object.
        if (proxy.getProxyInterface() != null) {
            RefField<IInterface> refMService = DevicePolicyManager.mService;
            if (refMService != null) {
                // The mService reference may be missing on some releases, and the write is skipped
                // in that case.
                refMService.set(CRuntime.context.getSystemService("device_policy"), proxy.getProxyInterface());
            }
        }
    }

    @Override
    public String getServiceName() {
        return "device_policy";
    }

    @Override
    public void addMethodProxies() {
        // Each entry maps a binder method name to its handler, and the value given to ResultProxy
        // is the fixed value kept for that call.
        putMethodProxy("setPasswordQuality", new ResultProxy(null));
        putMethodProxy("getPasswordQuality", new ResultProxy(0));
        putMethodProxy("isAdminActive", new ResultProxy(false));
        putMethodProxy("setActiveAdmin", new ResultProxy(null));
        putMethodProxy("removeActiveAdmin", new ResultProxy(null));
        putMethodProxy("lockNow", new ResultProxy(null));
        putMethodProxy("getTrustAgentConfiguration", new ResultProxy(null));
        putMethodProxy("getCameraDisabled", new ResultProxy(false));
        putMethodProxy("notifyPendingSystemUpdate", new ResultProxy(null));
        putMethodProxy("isDeviceProvisioned", new ResultProxy(true));
        putMethodProxy("getProfileOwnerName", new ResultProxy(""));
        putMethodProxy("getDeviceOwnerName", new ResultProxy(""));
        // Added on R and later only, together with whatever the N, O and later gates below also
        // add.
        if (BuildCompat.isAtLeastR()) {
            putMethodProxy("getFactoryResetProtectionPolicy", new ResultProxy(null));
            putMethodProxy("isDeviceProvisioningConfigApplied", new ResultProxy(false));
        }
        if (BuildCompat.isAtLeastN()) {
            // Registered with methodProxies.put directly rather than putMethodProxy, using an
            // anonymous handler that rewrites its first argument before the default handling runs.
            methodProxies.put("getDeviceOwnerComponent", new MethodProxy() {
                @Override
                public boolean beforeInvoke(Object who, Method method, Object[] args) {
                    // Sets the first argument to true in place before delegating. This assumes
                    // args holds at least one element, so a call with no arguments would fail
                    // here.
                    args[0] = true;
                    return super.beforeInvoke(who, method, args);
                }
            });
            // This one uses index 0, while most of the O-and-later entries below use index 1.
            putMethodProxy("getStorageEncryptionStatus", new ReplacePosPkgProxy(0));
        }
        if (BuildCompat.isAtLeastO()) {
            // Each of these calls takes a package name at argument index 1, except
            // isCallerApplicationRestrictionsManagingPackage, which uses index 0.
            putMethodProxy("installCaCert", new ReplacePosPkgProxy(1));
            putMethodProxy("uninstallCaCerts", new ReplacePosPkgProxy(1));
            putMethodProxy("installKeyPair", new ReplacePosPkgProxy(1));
            putMethodProxy("removeKeyPair", new ReplacePosPkgProxy(1));
            putMethodProxy("setApplicationRestrictions", new ReplacePosPkgProxy(1));
            putMethodProxy("setKeepUninstalledPackages", new ReplacePosPkgProxy(1));
            putMethodProxy("isApplicationHidden", new ReplacePosPkgProxy(1));
            putMethodProxy("enforceCanManageCaCerts", new ReplacePosPkgProxy(1));
            putMethodProxy("setApplicationHidden", new ReplacePosPkgProxy(1));
            putMethodProxy("isCallerApplicationRestrictionsManagingPackage", new ReplacePosPkgProxy(0));
            putMethodProxy("enableSystemApp", new ReplacePosPkgProxy(1));
            putMethodProxy("enableSystemAppWithIntent", new ReplacePosPkgProxy(1));
            putMethodProxy("getKeepUninstalledPackages", new ReplacePosPkgProxy(1));
            putMethodProxy("getPermissionGrantState", new ReplacePosPkgProxy(1));
            putMethodProxy("setPackagesSuspended", new ReplacePosPkgProxy(1));
            putMethodProxy("isPackageSuspended", new ReplacePosPkgProxy(1));
            putMethodProxy("setPermissionGrantState", new ReplacePosPkgProxy(1));
            putMethodProxy("setPermissionPolicy", new ReplacePosPkgProxy(1));
            putMethodProxy("setUninstallBlocked", new ReplacePosPkgProxy(1));
        }
        if (BuildCompat.isAtLeastS()) {
            // S-and-later calls whose package argument is at index 0.
            putMethodProxy("hasKeyPair", new ReplacePosPkgProxy(0));
            putMethodProxy("setUsbDataSignalingEnabled", new ReplacePosPkgProxy(0));
            putMethodProxy("isUsbDataSignalingEnabled", new ReplacePosPkgProxy(0));
        }
        // Not version gated, so these two are registered on every release.
        putMethodProxy("setNetworkLoggingEnabled", new ResultProxy(null));
        putMethodProxy("isProvisioningAllowed", new ResultProxy(false));
        if (BuildCompat.isAtLeastU()) {
            // An empty String array is used instead of null, so callers can iterate the result
            // without a null check.
            putMethodProxy("getAccountTypesWithManagementDisabled", new ResultProxy(new String[]{}));
            putMethodProxy("getAccountTypesWithManagementDisabledAsUser", new ResultProxy(new String[]{}));
        }
    }
}
