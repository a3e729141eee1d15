/*
 * Proxies the activity-task-manager binder interface from Android Q onward, so that activity start
 * and finish calls, task queries and client-controller lookups go through method proxies. install
 * fetches the current service through ActivityTaskManager, wraps it and stores the wrapper's
 * interface in the framework singleton, so later lookups return the wrapper. On S and later,
 * getActivityClientController is proxied as well, so a controller handed out by the service can be
 * swapped for the IActivityClientControllerProxy interface.
 */
package com.welrovex.chaos.plugin.hook.android.app;

import android.os.IInterface;

import androidx.annotation.RequiresApi;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.IgnoreExceptionProxy;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;
import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;
import com.welrovex.chaos.tools.compat.BuildCompat;

import java.lang.reflect.Method;

import ref.android.app.ActivityTaskManager;
import ref.android.util.Singleton;

@RequiresApi
public class IActivityTaskManagerProxy extends BinderProxy {

    /**
     * Set by install and compared with the current service to avoid wrapping it twice.
     */
    public static IActivityTaskManagerProxy instance;

    public IActivityTaskManagerProxy(IInterface who) {
        super(who, "activity_task");
    }

    public static void install() {

        // Below Q, install does nothing and instance stays null.
        if (BuildCompat.isQ()) {
            IInterface service = ActivityTaskManager.getService.invoke();
            if (service != null) {
                // 已经hook过了
                if (instance != null && instance.getProxyInterface() == service) return;
                instance = new IActivityTaskManagerProxy(service);
                // If the singleton field cannot be resolved, instance is still replaced, but the
                // framework singleton keeps the unwrapped service.
                if (ActivityTaskManager.IActivityTaskManagerSingleton != null) {
                    Object k = ActivityTaskManager.IActivityTaskManagerSingleton.get();
                    Singleton.mInstance.set(k, instance.getBinderImpl().getIntf());
                }
            }
        }
    }

    @Override
    public String getServiceName() {
        return "activity_task";
    }

    /**
     * Several start variants share the StartActivity proxy, so changes to it affect all of them.
     * getActivityClientController is registered only on S and later.
     */
    @Override
    public void addMethodProxies() {

        putMethodProxy("startActivity",new IActivityManagerProxy.StartActivity());
        putMethodProxy("startActivities",new IActivityManagerProxy.StartActivities());
        putMethodProxy("startActivityIntentSender",new IActivityManagerProxy.StartActivityIntentSender());
        putMethodProxy("startActivityAndWait",new IActivityManagerProxy.StartActivity());
        putMethodProxy("startActivityWithConfig",new IActivityManagerProxy.StartActivity());
        putMethodProxy("startActivityAsCaller",new IActivityManagerProxy.StartActivity());
        putMethodProxy("startVoiceActivity",new IActivityManagerProxy.StartVoiceActivity());
        putMethodProxy("startNextMatchingActivity",new ResultProxy(false));
        putMethodProxy("finishActivity",new IActivityManagerProxy.FinishActivity());
        putMethodProxy("activityDestroyed",new IActivityManagerProxy.ActivityDestroyed());
        putMethodProxy("getCallingPackage",new IActivityManagerProxy.GetCallingPackage());
        putMethodProxy("getCallingActivity",new IActivityManagerProxy.GetCallingActivity());
        putMethodProxy("getAppTasks",new IActivityManagerProxy.GetAppTasks());
        putMethodProxy("getTasks",new IActivityManagerProxy.GetTasks());
        putMethodProxy("getRecentTasks",new IActivityManagerProxy.GetRecentTasks());
        putMethodProxy("navigateUpTo",new IActivityManagerProxy.NavigateUpTo());
        putMethodProxy("setTaskDescription",new IActivityManagerProxy.SetTaskDescription());
        putMethodProxy("updateConfiguration",new ResultProxy(null));
        putMethodProxy("moveTaskToFront",new ReplacePosPkgProxy(1));
        putMethodProxy("moveActivityTaskToBack",new IActivityManagerProxy.MoveActivityTaskToBack());
        putMethodProxy("shouldUpRecreateTask",new IActivityManagerProxy.ShouldUpRecreateTask());
        putMethodProxy("finishActivityAffinity",new IActivityManagerProxy.finishActivityAffinity());
        if (BuildCompat.isS()) {
            putMethodProxy("getActivityClientController",new GetActivityClientController());
        }
        putMethodProxy("clearApplicationUserData",new IActivityManagerProxy.ClearApplicationUserData());
        putMethodProxy("activityResumed",new IgnoreExceptionProxy(null));
    }

    /**
     * Lets callers choose the service name; install uses the one-argument constructor, which
     * passes activity_task.
     */
    public IActivityTaskManagerProxy(IInterface who, String serviceName) {
        super(who, serviceName);
    }

    /**
     * Swaps the result only when a client-controller proxy already exists and the returned
     * controller differs from it. The swap re-runs hookClientController on that controller and
     * returns the current proxy interface in place of the raw result.
     */
    private class GetActivityClientController extends MethodProxy {

        @Override
        public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
            IInterface activityClientController = (IInterface) result;
            if (activityClientController != null
                    && IActivityClientControllerProxy.instance != null
                    && IActivityClientControllerProxy.instance != activityClientController) {
                IActivityClientControllerProxy.hookClientController(activityClientController);
                if (IActivityClientControllerProxy.instance != null) {
                    return IActivityClientControllerProxy.instance.getProxyInterface();
                }
            }
            // When no client-controller proxy exists yet, or the result is null, the raw result
            // passes through unchanged.
            return result;
        }
    }
}
