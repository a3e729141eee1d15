package unnamed;

import com.welrovex.chaos.os.CRuntime;

public final class FingerprintServiceHook extends ServiceProxyHook {

    public FingerprintServiceHook(HookContext hookContext, String str) {
        super(hookContext, str);
    }

    @Override
    public final void registerMethods() {
        addHook("authenticate", new BaseHook(CRuntime.sdkInt == 28 ? -3 : -1));
        addHook("cancelAuthentication", new BaseHook(1));
        addHook("getEnrolledFingerprints", new VariantHook((byte) 18, -1));
        addHook("isHardwareDetected", new VariantHook((byte) 18, -1));
        addHook("hasEnrolledFingerprints", new VariantHook((byte) 18, -1));
        if (VersionUtils.hasEnrollApi()) {
            addHook("enroll", new BaseHook(VersionUtils.hasSensorPropertiesApi() ? -2 : -1));
        }
        if (VersionUtils.hasPrepareForAuthenticationApi()) {
            addHook("prepareForAuthentication", new BaseHook(VersionUtils.hasSensorPropertiesApi() ? 5 : 4));
            addHook("cancelAuthenticationFromService", new BaseHook(VersionUtils.hasSensorPropertiesApi() ? 2 : 1));
        }
        if (VersionUtils.hasFingerprintDetectApi()) {
            addHook("detectFingerprint", new VariantHook((byte) 18, -1));
            addHook("cancelFingerprintDetect", new BaseHook(1));
        }
        if (VersionUtils.hasSensorPropertiesApi()) {
            addHook("createTestSession", new VariantHook((byte) 18, -1));
            addHook("getSensorPropertiesInternal", new VariantHook((byte) 18, -1));
            addHook("getSensorProperties", new VariantHook((byte) 18, -1));
            addHook("remove", new VariantHook((byte) 18, -1));
            addHook("removeAll", new VariantHook((byte) 18, -1));
            addHook("isHardwareDetectedDeprecated", new BaseHook(0));
            addHook("generateChallenge", new VariantHook((byte) 18, -1));
            addHook("revokeChallenge", new BaseHook(-2));
            addHook("hasEnrolledFingerprintsDeprecated", new BaseHook(1));
            addHook("resetLockout", new VariantHook((byte) 18, -1));
            addHook("addLockoutResetCallback", new VariantHook((byte) 18, -1));
        }
        if (VersionUtils.hasAuthenticatorCallbackApi()) {
            addHook("addAuthenticatorsRegisteredCallback", new HookInvocationHandler2(null));
            addHook("addClientActiveCallback", new HookInvocationHandler2(null));
            addHook("isClientActive", new HookInvocationHandler2(Boolean.FALSE));
        }
    }

    @Override
    public final String getServiceName() {
        return "fingerprint";
    }
}
