/*
 * Hooks the "telecom" service, and every registered method has its package argument rewritten.
 * Some use ReplaceFirstPkgProxy, which picks the first String and falls back to index 0; the
 * others use ReplacePosPkgProxy with a position written per method. No method here gets a fixed
 * result.
 */
package com.welrovex.chaos.plugin.hook.com.android.internal.telecom;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceFirstPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ServiceInterface;

/**
 * Hooks the "telecom" service: the calling package of each call becomes the host package.
 */
public class ITelecomServiceProxy extends BinderProxy {

    static String serviceName = "telecom";

    public ITelecomServiceProxy() {
        super(ServiceInterface.get("com.android.internal.telecom.ITelecomService$Stub", serviceName), serviceName);
    }

    public static void install() {
        new ITelecomServiceProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
        // The numbers passed to ReplacePosPkgProxy follow each method's argument order, so a
        // service signature that moves the package argument needs its number changed here too.
        putMethodProxy("getDefaultOutgoingPhoneAccount", new ReplacePosPkgProxy(1));
        putMethodProxy("getCallCapablePhoneAccounts", new ReplacePosPkgProxy(1));
        // getSelfManagedPhoneAccounts uses the first-String scan, unlike the phone-account getters
        // around it.
        putMethodProxy("getSelfManagedPhoneAccounts", new ReplaceFirstPkgProxy());
        putMethodProxy("getPhoneAccountsSupportingScheme", new ReplacePosPkgProxy(1));
        // isVoiceMailNumber and placeCall are the only entries given position 2; every other
        // positional entry uses 1.
        putMethodProxy("isVoiceMailNumber", new ReplacePosPkgProxy(2));
        putMethodProxy("getVoiceMailNumber", new ReplacePosPkgProxy(1));
        putMethodProxy("getLine1Number", new ReplacePosPkgProxy(1));
        putMethodProxy("silenceRinger", new ReplaceFirstPkgProxy());
        putMethodProxy("isInCall", new ReplaceFirstPkgProxy());
        putMethodProxy("isInManagedCall", new ReplaceFirstPkgProxy());
        putMethodProxy("isRinging", new ReplaceFirstPkgProxy());
        putMethodProxy("endCall", new ReplaceFirstPkgProxy());
        putMethodProxy("acceptRingingCall", new ReplaceFirstPkgProxy());
        putMethodProxy("showInCallScreen", new ReplacePosPkgProxy(1));
        putMethodProxy("isTtySupported", new ReplaceFirstPkgProxy());
        putMethodProxy("getCurrentTtyMode", new ReplaceFirstPkgProxy());
        putMethodProxy("placeCall", new ReplacePosPkgProxy(2));
        putMethodProxy("handlePinMmi", new ReplacePosPkgProxy(1));
        putMethodProxy("getAdnUriForPhoneAccount", new ReplacePosPkgProxy(1));
    }
}
