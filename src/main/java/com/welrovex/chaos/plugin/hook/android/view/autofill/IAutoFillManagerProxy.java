/*
 * Replaces the autofill manager's service binder with a proxy whose hooked calls are answered
 * locally. On Oreo and later, install builds the proxy from the "autofill" stub and writes its
 * interface into the mService field of the context's AutofillManager, ignoring any failure.
 * addMethodProxies answers void and simple calls with fixed values through ResultProxy. Calls that
 * may carry a result receiver go through AutoFillResultProxy, which either reports a result code
 * to that receiver or returns a default value.
 */
package com.welrovex.chaos.plugin.hook.android.view.autofill;

import android.os.Bundle;
import android.os.IInterface;
import android.view.autofill.AutofillManager;

import androidx.annotation.RequiresApi;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;
import com.welrovex.chaos.tools.compat.BuildCompat;

import java.lang.reflect.Method;

import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.android.view.autofill.IAutoFillManager;
import ref.com.android.internal.util.SyncResultReceiver;

@RequiresApi
public class IAutoFillManagerProxy extends BinderProxy {
    public IAutoFillManagerProxy() {
        super(IAutoFillManager.Stub.asInterface, "autofill");
    }

    public static void install() {
        if (BuildCompat.isOreo()) {
            BinderProxy proxy = new IAutoFillManagerProxy();
            try {
                // Any Throwable from the system service lookup or the field write is swallowed,
                // leaving the manager unchanged.
                AutofillManager autofillManager = (AutofillManager) CRuntime.context.getSystemService("autofill");
                IInterface base = proxy.getProxyInterface();
                RefField<IInterface> mService = ref.android.view.autofill.AutofillManager.mService;
                if (mService != null) {
                    mService.set(autofillManager, base);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public String getServiceName() {
        return "autofill";
    }


    @Override
    public void addMethodProxies() {
        // One shared Bundle is sent by the proxies that return data; it maps the
        // SyncResultReceiver EXTRA key to a null value. If the key cannot be resolved, the Bundle
        // stays empty.
        Bundle bundle = new Bundle();
        RefStaticField<String> extra = SyncResultReceiver.EXTRA;
        if (extra != null) {
            bundle.putParcelable(extra.get(), null);
        }
        // The arguments are receiver index, result code, extras and default result. For example,
        // startSession looks for a receiver at args[10] and returns 0 when there is none.
        putMethodProxy("addClient", new AutoFillResultProxy(3, 0, null, 0));
        putMethodProxy("startSession", new AutoFillResultProxy(10, 0, null, 0));
        putMethodProxy("restoreSession", new AutoFillResultProxy(3, 0, null, false));

        putMethodProxy("updateSession", new ResultProxy(null));
        putMethodProxy("updateOrRestartSession", new ResultProxy(0));
        putMethodProxy("finishSession", new ResultProxy(null));
        putMethodProxy("cancelSession", new ResultProxy(null));

        putMethodProxy("setAuthenticationResult", new ResultProxy(null));
        putMethodProxy("setHasCallback", new ResultProxy(null));

        putMethodProxy("disableOwnedAutofillServices", new ResultProxy(null));


        putMethodProxy("isServiceSupported", new AutoFillResultProxy(1, 0, null, false));
        putMethodProxy("isServiceEnabled", new AutoFillResultProxy(2, 0, null, false));

        putMethodProxy("getFillEventHistory", new AutoFillResultProxy(0, 0, bundle, null));

        putMethodProxy("getUserData", new AutoFillResultProxy(0, 0, bundle, null));
        putMethodProxy("getUserDataId", new AutoFillResultProxy(0, 0, bundle, null));
        putMethodProxy("setUserData", new ResultProxy(null));

        putMethodProxy("isFieldClassificationEnabled", new AutoFillResultProxy(0, 0, null, false));


        putMethodProxy("getAutofillServiceComponentName", new AutoFillResultProxy(0, 0, bundle, null));
        putMethodProxy("getAvailableFieldClassificationAlgorithms", new AutoFillResultProxy(0, 0, bundle, null));
        putMethodProxy("getDefaultFieldClassificationAlgorithm", new AutoFillResultProxy(0, 0, bundle, null));

        // setAugmentedAutofillWhitelist is hooked only on Q, and only when RESULT_CODE_NOT_SERVICE
        // resolves; it sends that code to the receiver at index 2.
        if (BuildCompat.isQ()) {
            RefStaticField<Integer> RESULT_CODE_NOT_SERVICE = ref.android.view.autofill.AutofillManager.RESULT_CODE_NOT_SERVICE;
            if (RESULT_CODE_NOT_SERVICE != null) {
                putMethodProxy("setAugmentedAutofillWhitelist", new AutoFillResultProxy(2, RESULT_CODE_NOT_SERVICE.get(), null, null));
            }
        }
    }

    /**
     * Inner class that answers a call through the receiver argument at receiverIndex. resultCode
     * and extras are what it sends to the receiver; defaultResult is what it returns otherwise.
     */
    class AutoFillResultProxy extends MethodProxy {
        int receiverIndex;
        int resultCode;
        Bundle extras;
        Object defaultResult;

        public AutoFillResultProxy(int receiverIndex, int resultCode, Bundle bundle, Object defaultResult) {
            this.receiverIndex = receiverIndex;
            this.resultCode = resultCode;
            this.extras = bundle;
            this.defaultResult = defaultResult;
        }

        // Answers through the result receiver argument when one is passed, otherwise returns the default result
        @Override
        public synchronized Object invokeMethod(Object who, Method method, Object[] args) {
            // Before Q, or when SyncResultReceiver.send cannot be resolved, only defaultResult is
            // returned.
            if (BuildCompat.isQ()) {
                RefMethod<Void> sendMethod = SyncResultReceiver.send;

                if (sendMethod != null) {
                    // A call with too few arguments or a null receiver also falls back to
                    // defaultResult. After a send, null is returned. The real service method is
                    // not invoked here in either case.
                    if (args.length > receiverIndex && args[receiverIndex] != null) {
                        sendMethod.invoke(args[receiverIndex], resultCode, extras);
                        return null;
                    }
                }
            }

            return defaultResult;
        }
    }
}
