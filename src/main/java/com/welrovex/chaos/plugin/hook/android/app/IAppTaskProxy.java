/*
 * Wraps an app-task interface object supplied by the caller, without caching it. For getTaskInfo,
 * when the returned task's base intent refers to a stub, the real intent is written back into the
 * same RecentTaskInfo, and on M and later the real component name is written back too. moveToFront
 * swallows any exception from the underlying call and returns null.
 */
package com.welrovex.chaos.plugin.hook.android.app;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.IInterface;

import com.welrovex.chaos.host.am.TaskComponentUpdater;
import com.welrovex.chaos.host.am.TaskIntentUpdater;
import com.welrovex.chaos.os.CStub;
import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;
import com.welrovex.chaos.tools.compat.BuildCompat;

import java.lang.reflect.Method;

public class IAppTaskProxy extends BinderProxy {

    public IAppTaskProxy(IInterface who) {
        super(who, "IAppTask-getAppTask");
    }

    @Override
    public String getServiceName() {
        return "IAppTask-getAppTask";
    }

    @Override
    public boolean shouldCacheService() { return false;}

    @Override
    public void addMethodProxies() {
        putMethodProxy("getTaskInfo", new GetTaskInfo());
        putMethodProxy("moveToFront",new MethodProxy() {
            @Override
            public synchronized Object invokeMethod(Object who, Method method, Object[] args) {
                try {
                    return super.invokeMethod(who,method,args);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        });
    }
    private static class GetTaskInfo extends MethodProxy {
        @Override
        public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
            ActivityManager.RecentTaskInfo taskInfo = (ActivityManager.RecentTaskInfo) result;
            CStub.StubInfo stubInfo = CStub.parseStubInfo(taskInfo.baseIntent);
            // parseStubInfo returns null for intents that are not stubs, leaving the result
            // untouched.
            if (stubInfo == null) return result;

            Intent raw = stubInfo.intent;
            if (raw == null) return result;

            // Both updaters modify taskInfo in place, so the same result object is returned.
            TaskIntentUpdater.update(taskInfo, raw);
            if (BuildCompat.isM()) {
                TaskComponentUpdater.update(taskInfo, stubInfo.componentName);
            }
            return result;
        }
    }
}
