/*
 * Routes a subset of fingerprint service binder calls through method proxies, mostly to swap the
 * package-name argument before the call reaches the system service. The constructor hands
 * BinderProxy the service's asInterface reference and the service name. addMethodProxies then
 * registers one proxy per method name. The argument position used by a proxy, and whether a method
 * is registered at all, depend on the SDK level of the running device. A few methods added in
 * newer releases are answered with fixed values rather than forwarded.
 */
package com.welrovex.chaos.plugin.hook.android.hardware.fingerprint;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceLastPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;
import com.welrovex.chaos.tools.compat.BuildCompat;

import ref.android.hardware.fingerprint.IFingerprintService;

@RequiresApi
public class IFingerprintManagerProxy extends BinderProxy {

    /**
     * Returned by getServiceName. The constructor passes its own "fingerprint" literal, so
     * reassigning this mutable static does not change the name given to BinderProxy.
     */
    public static String serviceName = "fingerprint";

    public IFingerprintManagerProxy() {
        super(IFingerprintService.Stub.asInterface, "fingerprint");
    }

    /**
     * No reference to the new instance is kept, so any effect of installing comes from what
     * BinderProxy does during construction.
     */
    public static void install() {
        new IFingerprintManagerProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
        // CRuntime.sdkInt is compared for equality, so only a device on exactly P gets position
        // -3; every other level, older or newer, gets -1.
        putMethodProxy("authenticate", new ReplacePosPkgProxy(CRuntime.sdkInt == Build.VERSION_CODES.P ? -3 : -1));
        putMethodProxy("cancelAuthentication", new ReplacePosPkgProxy(1));
        putMethodProxy("getEnrolledFingerprints", new ReplaceLastPkgProxy());
        putMethodProxy("isHardwareDetected", new ReplaceLastPkgProxy());
        putMethodProxy("hasEnrolledFingerprints", new ReplaceLastPkgProxy());

        // The position chosen here nests a second version check: an S or newer device gets -2, and
        // a device from N up to but not including S gets -1.
        if (BuildCompat.isNougat()) {
            putMethodProxy("enroll", new ReplacePosPkgProxy(BuildCompat.isS() ? -2 : -1));
        }
        if (BuildCompat.isQ()) {
            // On a Q or R device prepareForAuthentication uses position 4 and
            // cancelAuthenticationFromService uses 1; from S on each shifts up by one, to 5 and 2.
            putMethodProxy("prepareForAuthentication", new ReplacePosPkgProxy(BuildCompat.isS() ? 5 : 4));
            putMethodProxy("cancelAuthenticationFromService", new ReplacePosPkgProxy(BuildCompat.isS() ? 2 : 1));
        }
        if (BuildCompat.isR()) {
            putMethodProxy("detectFingerprint", new ReplaceLastPkgProxy());
            putMethodProxy("cancelFingerprintDetect", new ReplacePosPkgProxy(1));
        }
        if (BuildCompat.isS()) {
            putMethodProxy("createTestSession", new ReplaceLastPkgProxy());
            putMethodProxy("getSensorPropertiesInternal", new ReplaceLastPkgProxy());
            putMethodProxy("getSensorProperties", new ReplaceLastPkgProxy());
            putMethodProxy("remove", new ReplaceLastPkgProxy());
            putMethodProxy("removeAll", new ReplaceLastPkgProxy());
            putMethodProxy("isHardwareDetectedDeprecated", new ReplacePosPkgProxy(0));
            putMethodProxy("generateChallenge", new ReplaceLastPkgProxy());
            putMethodProxy("revokeChallenge", new ReplacePosPkgProxy(-2));
            putMethodProxy("hasEnrolledFingerprintsDeprecated", new ReplacePosPkgProxy(1));
            putMethodProxy("resetLockout", new ReplaceLastPkgProxy());
            putMethodProxy("addLockoutResetCallback", new ReplaceLastPkgProxy());
        }
        if (BuildCompat.isT()) {
            // Answered locally instead of being forwarded to the system service
            putMethodProxy("addAuthenticatorsRegisteredCallback", new ResultProxy(null));
            putMethodProxy("addClientActiveCallback", new ResultProxy(null));
            // isClientActive is always answered false without reaching the service.
            putMethodProxy("isClientActive", new ResultProxy(false));

        }
    }
}
