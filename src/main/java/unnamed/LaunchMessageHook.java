/*
 * Intercepts messages on the main-thread Handler of CRuntime.activityThread by installing itself
 * as that Handler's callback through reflection, keeping the previous callback to pass unhandled
 * messages on to. install must run first: it fills the static message codes that handleMessage
 * compares against. Launch and transaction messages go first to ProcessHook. Relaunch messages
 * flag the matching StubActivityRecord, and service-creation messages get their ServiceInfo
 * package name rewritten. A configuration change that arrives before an initial application exists
 * is consumed.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.welrovex.chaos.os.CRuntime;

import java.util.HashMap;
import java.util.Objects;

public final class LaunchMessageHook implements Handler.Callback {
    public static int configChangedCode;
    public static int createServiceCode;
    public static int executeTransactionCode;
    public static LaunchMessageHook instance;
    public static int launchActivityCode;
    public static int relaunchActivityCode;

    public Handler.Callback originalCallback;
    public boolean handling;

    public static void install() {
        // The Handler comes from the mH field of the activity thread, and its current callback is
        // read so it can be chained behind this hook.
        Handler targetHandler = (Handler) ActivityThreadReflection.mH.get(CRuntime.activityThread);
        Handler.Callback origCallback = ref.android.os.Handler.mCallback.get(targetHandler);
        Objects.toString(origCallback);
        LaunchMessageHook hook = new LaunchMessageHook();
        try {
            ReflectedConstant launchActivityConstant = ActivityThreadReflection.activityHandler.LAUNCH_ACTIVITY;
            // Each code falls back to a fixed number when its reflected constant is null. If a get
            // throws, the catch skips every later assignment, so those codes keep their previous
            // value, which is 0 on first use. For example, a failure on EXECUTE_TRANSACTION leaves
            // the transaction, relaunch, configuration and create-service codes at 0.
            launchActivityCode = launchActivityConstant != null ? ((Integer) launchActivityConstant.get()).intValue() : 100;

            ReflectedConstant executeTransactionConstant = ActivityThreadReflection.activityHandler.EXECUTE_TRANSACTION;
            executeTransactionCode = executeTransactionConstant != null ? ((Integer) executeTransactionConstant.get()).intValue() : 159;

            ReflectedConstant relaunchActivityConstant = ActivityThreadReflection.activityHandler.RELAUNCH_ACTIVITY;
            relaunchActivityCode = relaunchActivityConstant != null ? ((Integer) relaunchActivityConstant.get()).intValue() : 160;

            ReflectedConstant configChangedConstant = ActivityThreadReflection.activityHandler.CONFIGURATION_CHANGED;
            configChangedCode = configChangedConstant != null ? ((Integer) configChangedConstant.get()).intValue() : 118;

            ReflectedConstant createServiceConstant = ActivityThreadReflection.activityHandler.CREATE_SERVICE;
            createServiceCode = createServiceConstant != null ? ((Integer) createServiceConstant.get()).intValue() : 114;

            ReflectedConstant bindServiceConstant = ActivityThreadReflection.activityHandler.BIND_SERVICE;
            if (bindServiceConstant != null) {
                ((Integer) bindServiceConstant.get()).intValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The hook is published and installed even if the code lookup above failed.
        instance = hook;
        if (targetHandler != null) {
            hook.originalCallback = origCallback;
        }
        // This replaces the Handler's callback, so from here every message dispatched by that
        // Handler reaches handleMessage first.
        ref.android.os.Handler.mCallback.set(targetHandler, instance);
    }

    @Override
    public final boolean handleMessage(Message message) {
        String serviceName;
        // Reentrant calls return false so the Handler runs its own handleMessage instead of
        // looping back through this hook.
        if (this.handling) {
            return false;
        }
        try {
            this.handling = true;
            int what = message.what;
            // Launch and execute-transaction messages share one path. ProcessHook decides whether
            // they are fully handled, and if not they still reach the original callback.
            if (what != executeTransactionCode && what != launchActivityCode) {
                if (what == relaunchActivityCode) {
                    ProcessHook.getInstance();
                    Object clientRecord = message.obj;
                    if (clientRecord != null) {
                        IBinder token = (IBinder) ActivityThreadReflection.activityClientRecord.token.get(clientRecord);
                        if (token != null) {
                            ProcessHook processHook = ProcessHook.getInstance();
                            HashMap records = processHook.activityRecords;
                            // The map is locked while the record is looked up by activity token,
                            // so the relaunching flag is set under the same lock that guards the
                            // map.
                            synchronized (records) {
                                StubActivityRecord record = processHook.activityRecords.get(token);
                                if (record != null) {
                                    // mark the tracked activity as being relaunched
                                    record.relaunching = true;
                                }
                            }
                        }
                    }
                } else if (what == createServiceCode) {
                    FieldAccessor fieldAccessor = ActivityThreadReflection.createServiceData.info;
                    if (fieldAccessor != null) {
                        ServiceInfo serviceInfo = (ServiceInfo) fieldAccessor.get(message.obj);
                        if (serviceInfo != null && (serviceName = serviceInfo.name) != null) {
                            // Services whose class name contains the stub class name are given the
                            // host package. Any other service gets the initial application's
                            // package, or plugPackage if no application exists yet.
                            if (serviceName.contains(com.welrovex.chaos.plugin.stub.ServiceStub.class.getName())) {
                                serviceInfo.packageName = CRuntime.packageName;
                            } else {
                                Context initialApplication = CRuntime.getInitialApplication();
                                if (initialApplication != null) {
                                    serviceInfo.packageName = initialApplication.getPackageName();
                                } else {
                                    serviceInfo.packageName = CRuntime.plugPackage;
                                }
                            }
                        }
                    }
                } else if (what == configChangedCode && ActivityThreadReflection.mInitialApplication.get(CRuntime.activityThread) == null) {
                    // Returning true marks the message as handled, so the configuration change is
                    // dropped while mInitialApplication is still null.
                    this.handling = false;
                    return true;
                }
            } else if (ProcessHook.getInstance().handleMessage(message)) {
                this.handling = false;
                return true;
            }
            // Every case not already consumed falls through to here. The original callback's
            // return value decides whether the Handler still runs its default handling.
            Handler.Callback callback = this.originalCallback;
            if (callback == null) {
                this.handling = false;
                return false;
            } else if (113 != message.what) {
                return callback.handleMessage(message);
            } else {
                try {
                    return callback.handleMessage(message);
                } catch (Exception ignored) {
                    this.handling = false;
                    return true;
                }
            }
        } finally {
            // The flag is cleared on every exit path, including exceptions, so a failure never
            // leaves the hook stuck returning false.
            this.handling = false;
        }
    }
}
