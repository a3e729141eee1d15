/*
 * Wraps the activity-client controller interface in a BinderProxy so that selected binder calls go
 * through method proxies, most of them taken from IActivityManagerProxy. hookClientController
 * takes a controller, either passed in or fetched through ActivityClient. It builds a proxy around
 * it and writes the proxy interface into the fields of the ActivityClient singleton, so later
 * lookups through that singleton get the proxy. The static instance is shared with
 * IActivityTaskManagerProxy, which calls hookClientController again when a new controller is
 * handed out. getTaskForActivity has its own proxy, which changes one argument for a single
 * activity class.
 */
package com.welrovex.chaos.plugin.hook.android.app;

import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.IBinderImpl;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;
import com.welrovex.chaos.plugin.ipc.CActivityManager;

import java.lang.reflect.Method;

import ref.android.app.ActivityClient;
import ref.android.util.Singleton;

public class IActivityClientControllerProxy  extends BinderProxy {

    /**
     * Holds the most recently built proxy. A non-null value makes hookClientController check the
     * incoming binder before rebuilding.
     */
    static IActivityClientControllerProxy instance;
    /**
     * Passed to BinderProxy as the service name and used as the log tag.
     */
    public static String serviceName = "activity_client";

    public IActivityClientControllerProxy(IInterface intf, String serviceName) {
        super(intf, serviceName);
    }

    /**
     * Returns null when the getActivityClientController method cannot be resolved by reflection.
     */
    public static IInterface getClientController() {
        if (ActivityClient.getActivityClientController != null) {
            return ActivityClient.getActivityClientController.invoke();
        }
        return null;
    }

    /**
     * Returns true when the proxy is installed or is judged not needed. Returns false when a
     * required reflected field is missing, no controller is found, or any step throws.
     */
    public static boolean hookClientController(IInterface oriIntf) {
        try {
            if (oriIntf == null) {
                oriIntf = getClientController();
            }
            if (oriIntf != null) {
                // When hooking again, only a binder whose canonical class name is
                // android.os.BinderProxy gets replaced. An IBinderImpl, or any other binder class,
                // is left as it is and reported as success.
                if (instance != null) {
                    IBinder oriBinder = oriIntf.asBinder();
                    // 假如已经被代理
                    if (oriBinder instanceof IBinderImpl) {
                        return true;
                    }
                    // 假如该binder为 BinderProxy，则替换
                    String clsName = oriBinder.getClass().getCanonicalName();
                    if (clsName.equals("android.os.BinderProxy")) {
                        // 替换它
                    } else {
                        return true;
                    }
                }

                instance = new IActivityClientControllerProxy(oriIntf, serviceName);

                IInterface originInterface = instance.getProxyInterface();
                // If the proxy interface is the original object itself, there is nothing to swap.
                if (oriIntf == originInterface) return true;

                // Called before INTERFACE_SINGLETON is read; its return value is ignored.
                ActivityClient.getInstance.invoke();
                if (ActivityClient.INTERFACE_SINGLETON != null) {
                    Object fb = ActivityClient.INTERFACE_SINGLETON.get();
                    if (ActivityClient.ActivityClientControllerSingleton.mKnownInstance != null) {
                        // Both the known-instance field and the generic Singleton field are
                        // overwritten, so the proxy is returned whichever field the singleton
                        // reads.
                        ActivityClient.ActivityClientControllerSingleton.mKnownInstance.set(fb, originInterface);
                        Singleton.mInstance.set(fb, originInterface);
                        return true;
                    } else {
                        Log.e(serviceName, "hook 失败 mKnownInstance为空!!!");
                    }
                } else {
                    Log.e(serviceName, "hook 失败 INTERFACE_SINGLETON空位!!!");
                }
            } else {
                Log.e(serviceName, "hook 失败 oriIntf为空!!!");
            }
        } catch (Exception e) {
            Log.e(serviceName, "hook 异常!!!", e);
        }
        return false;
    }


    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public boolean shouldCacheService() {
        return false;
    }

    /**
     * Maps binder method names to proxies. Every entry except getTaskForActivity reuses an
     * IActivityManagerProxy implementation, so changes there affect this service too.
     */
    @Override
    public void addMethodProxies() {
        putMethodProxy("getCallingPackage",new IActivityManagerProxy.GetCallingPackage());
        putMethodProxy("getCallingActivity",new IActivityManagerProxy.GetCallingActivity());
        putMethodProxy("finishActivity",new IActivityManagerProxy.FinishActivity());
        putMethodProxy("activityDestroyed",new IActivityManagerProxy.ActivityDestroyed());
        putMethodProxy("setTaskDescription",new IActivityManagerProxy.SetTaskDescription());
        putMethodProxy("moveActivityTaskToBack",new IActivityManagerProxy.MoveActivityTaskToBack());
        putMethodProxy("shouldUpRecreateTask",new IActivityManagerProxy.ShouldUpRecreateTask());
        putMethodProxy("finishActivityAffinity",new IActivityManagerProxy.finishActivityAffinity());
        putMethodProxy("getTaskForActivity",new GetTaskForActivity());
    }

    /**
     * When args[1] is true and the token in args[0] maps to a stub activity whose real class is
     * org.cocos2dx.lua.AppActivity, the flag is cleared. For example, (token, true) becomes
     * (token, false). Any other call passes through unchanged, and an exception such as a failed
     * cast leaves the arguments as they were.
     */
    private class GetTaskForActivity extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            int index = 1;
            if (args != null && args.length > index) {
                if (args[index] instanceof Boolean) {
                    try {
                        if ((Boolean) args[index] == true) {
                            IBinder token = (IBinder) args[0];
                            // 判断是否是自己的
                            CActivityManager.StubActivity stubActivity = CActivityManager.getInstance().getStubActivity(token);
                            if (stubActivity != null) {
                                String name = stubActivity.activityInfo.name;
                                if ("org.cocos2dx.lua.AppActivity".equals(name)) {
                                    args[index] = false;
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
            return super.beforeInvoke(who, method, args);
        }
    }
}
