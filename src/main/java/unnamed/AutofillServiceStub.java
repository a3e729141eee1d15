/*
 * Registers replacement handlers for the calls of the system autofill service, which the parent
 * hook class looks up by call name. registerMethods maps each name either to a SendCallHandler,
 * built from two ints, an optional Bundle and a fourth value such as Boolean.FALSE, or to a
 * HookInvocationHandler2, built from a single value. A Bundle is prepared first and passed to the
 * getter calls that take one. On recent SDK levels one more call is added, and its second int is
 * read at run time from a static field.
 */
package unnamed;

import android.os.Bundle;

public final class AutofillServiceStub extends ServiceProxyHook {
    public static final int DEFAULT_FLAGS = 0;

    public AutofillServiceStub(HookContext hookContext, String servicesName) {
        super(hookContext, servicesName);
    }

    @Override
    public final String getServiceName() {
        return "autofill";
    }

    @Override
    public final void registerMethods() {
        // This single Bundle instance is given to every handler below that takes a bundle, so any
        // later change to it is seen by all of them.
        Bundle bundle = new Bundle();
        StaticFieldRef extraKey = AutofillExtras.EXTRA;
        // The field reference can be null, and then no key is added and the bundle stays empty;
        // otherwise the key read from the field is stored with a null Parcelable value.
        if (extraKey != null) {
            bundle.putParcelable((String) extraKey.get(), null);
        }

        addMethod("addClient", new SendCallHandler(3, 0, null, 0));
        addMethod("startSession", new SendCallHandler(10, 0, null, 0));
        addMethod("restoreSession", new SendCallHandler(3, 0, null, Boolean.FALSE));
        addMethod("updateSession", new HookInvocationHandler2(null));
        addMethod("updateOrRestartSession", new HookInvocationHandler2(0));
        addMethod("finishSession", new HookInvocationHandler2(null));
        addMethod("cancelSession", new HookInvocationHandler2(null));
        addMethod("setAuthenticationResult", new HookInvocationHandler2(null));
        addMethod("setHasCallback", new HookInvocationHandler2(null));
        addMethod("disableOwnedAutofillServices", new HookInvocationHandler2(null));
        addMethod("isServiceSupported", new SendCallHandler(1, 0, null, Boolean.FALSE));

        addMethod("isServiceEnabled", new SendCallHandler(2, 0, null, Boolean.FALSE));

        addMethod("getFillEventHistory", new SendCallHandler(0, 0, bundle, null));
        addMethod("getUserData", new SendCallHandler(0, 0, bundle, null));
        addMethod("getUserDataId", new SendCallHandler(0, 0, bundle, null));
        addMethod("setUserData", new HookInvocationHandler2(null));
        addMethod("isFieldClassificationEnabled", new SendCallHandler(0, 0, null, Boolean.FALSE));
        addMethod("getAutofillServiceComponentName", new SendCallHandler(0, 0, bundle, null));
        addMethod("getAvailableFieldClassificationAlgorithms", new SendCallHandler(0, 0, bundle, null));
        addMethod("getDefaultFieldClassificationAlgorithm", new SendCallHandler(0, 0, bundle, null));
        // Registered only when both the SDK check passes and the result code field resolves;
        // otherwise this call gets no handler here.
        if (VersionUtils.isRecentSdk()) {
            StaticFieldRef resultCode = AutofillResults.RESULT_CODE_NOT_SERVICE;
            if (resultCode != null) {
                addMethod("setAugmentedAutofillWhitelist", new SendCallHandler(2, (Integer) resultCode.get(), null, null));
            }
        }
    }

}
