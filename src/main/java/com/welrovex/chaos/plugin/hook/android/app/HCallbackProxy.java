/*
 * Intercepts messages sent to the ActivityThread's main handler by installing itself as that
 * handler's Callback and keeping the callback that was there before. install must run first: it
 * builds the instance, whose constructor resolves the message codes, and puts it into the handler.
 * handleMessage changes or consumes launch, relaunch, service-creation and configuration messages
 * with help from CActivityManager and CRuntime, then passes each message it did not consume to the
 * saved callback. The handling flag is shared across calls, so a nested dispatch skips all of
 * this.
 */
package com.welrovex.chaos.plugin.hook.android.app;

import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Message;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.ipc.CActivityManager;
import com.welrovex.chaos.plugin.stub.ServiceStub;

import ref.RefField;
import ref.RefStaticField;
import ref.android.app.ActivityThread;

public class HCallbackProxy implements Handler.Callback {

    /**
     * Set by install; a later install replaces it.
     */
    static HCallbackProxy instance;
    /**
     * True while handleMessage runs, so that a re-entrant call can be detected.
     */
    boolean handling;
    /**
     * Callback found on the handler at install time; messages not consumed here are forwarded to
     * it.
     */
    private Handler.Callback callback;

    /**
     * The codes are static, so every constructor call overwrites the values shared by all
     * instances.
     */
    public static int launchActivityCode;
    public static int executeTransactionCode;
    public static int configChangedCode;
    public static int relaunchActivityCode;
    public static int createServiceCode;
    public static int bindServiceCode;

    public HCallbackProxy() {
        loadMessageCodes();
    }

    public static HCallbackProxy install() {
        // 1、查询并加载原有的 callback
        Handler mH = (Handler) ActivityThread.mH.get(CRuntime.activityThread);
        Handler.Callback mHCallback = ref.android.os.Handler.mCallback.get(mH);
        new StringBuilder().append("启动 HCallback = ").append(mHCallback);
        // 2、将代理类设置入 mH callback
        instance = new HCallbackProxy();
        if (mH != null) {
            instance.callback = mHCallback;
        }
        ref.android.os.Handler.mCallback.set(mH, instance);
        return instance;
    }

    /**
     * Each code comes from the reflected handler field and falls back to a fixed constant when
     * that field is absent. For example, if LAUNCH_ACTIVITY cannot be resolved, launchActivityCode
     * becomes 100. An exception stops loading, and the remaining codes keep their earlier values,
     * which start at 0.
     */
    private void loadMessageCodes() {
        try {
            RefStaticField<Integer> refLaunchActivity = ActivityThread.H.LAUNCH_ACTIVITY;
            launchActivityCode = refLaunchActivity != null ? refLaunchActivity.get() : 100;
            RefStaticField<Integer> refExecuteTransaction = ActivityThread.H.EXECUTE_TRANSACTION;
            executeTransactionCode = refExecuteTransaction != null ? refExecuteTransaction.get() : 159;
            RefStaticField<Integer> refRelaunchActivity = ActivityThread.H.RELAUNCH_ACTIVITY;
            relaunchActivityCode = refRelaunchActivity != null ? refRelaunchActivity.get() : 160;

            RefStaticField<Integer> refConfigurationChanged = ActivityThread.H.CONFIGURATION_CHANGED;
            configChangedCode = refConfigurationChanged != null ? refConfigurationChanged.get() : 118;

            RefStaticField<Integer> refCreateService = ActivityThread.H.CREATE_SERVICE;
            createServiceCode = refCreateService != null ? refCreateService.get() : 114;
            RefStaticField<Integer> refBindService = ActivityThread.H.BIND_SERVICE;
            bindServiceCode = refBindService != null ? refBindService.get() : 121;
            new StringBuilder().append("LAUNCH_ACTIVITY=").append(launchActivityCode).append(",EXECUTE_TRANSACTION=")
                    .append(executeTransactionCode).append(",RELAUNCH_ACTIVITY=").append(relaunchActivityCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false makes the Handler process the message itself, so a message dispatched
        // during another one bypasses both this proxy and the wrapped callback.
        if (handling) return false;
        try {
            handling = true;
            int type = msg.what;
            if (type == executeTransactionCode
                    || type == launchActivityCode
            ) {
                // A true result consumes the message, so the handler never runs it. Otherwise the
                // message falls through to the saved callback.
                if (CActivityManager.getInstance().handleLaunchActivity(msg)) {
                    return true;
                }
            } else if (type == relaunchActivityCode) {
                // The relaunch message is not consumed; after the notification it is still
                // forwarded below.
                CActivityManager.getInstance().onActivityDestroyed(msg.obj);
            } else if (type == createServiceCode) {
                // 桩服务使用宿主包名，其余服务使用插件包名
                RefField<ServiceInfo> info = ActivityThread.CreateServiceData.info;
                // If the CreateServiceData.info field cannot be resolved, the service info is left
                // unchanged. A name containing the ServiceStub class name gets the host package;
                // any other name gets the package of CRuntime's context.
                if (info != null) {
                    ServiceInfo _info = info.get(msg.obj);
                    if (_info.name.contains(ServiceStub.class.getName())) {
                        _info.packageName = CRuntime.hostPackageName;
                    } else {
                        _info.packageName = CRuntime.getContext().getPackageName();
                    }
                }
            } else if (type == configChangedCode) {
                // mInitialApplication 为 null 时丢弃该消息
                Object activityThread = CRuntime.activityThread;
                Object mInitApp = ActivityThread.mInitialApplication.get(activityThread);
                // Returning true consumes the message, so the configuration change is never
                // applied.
                if (mInitApp == null) return true;
            }

            // Other messages.
            if (callback == null) {
                return false;
            }
            // Only for message code 113 are exceptions from the wrapped callback swallowed and the
            // message reported as handled. For all other codes they propagate.
            if (113 != msg.what) {
                return callback.handleMessage(msg);
            }
            try {
                return callback.handleMessage(msg);
            } catch (Exception e) {
                return true;
            }
        } finally {
            // The flag is reset in finally so that an exception cannot leave it set and shut out
            // later messages.
            handling = false;
        }
    }
}
