/*
 * Proxies the alarm binder service so that alarm calls made by plugin code carry the host package
 * name; install only constructs the proxy over IAlarmManager.Stub.asInterface and keeps no
 * reference to it. Set rewrites its arguments and, on Q or EMUI, makes the call itself so that it
 * can absorb an IllegalStateException. From S onward, the two exact-alarm queries get
 * ReplaceFirstPkgProxy.
 */
package com.welrovex.chaos.plugin.hook.android.app;

import android.os.WorkSource;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceFirstPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;
import com.welrovex.chaos.tools.compat.BuildCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import ref.android.app.IAlarmManager;

public class IAlarmManagerProxy extends BinderProxy {

    public IAlarmManagerProxy() {
        super(IAlarmManager.Stub.asInterface, "alarm");
    }

    public static void install() {
        new IAlarmManagerProxy();
    }

    @Override
    public String getServiceName() {
        return "alarm";
    }

    @Override
    public void addMethodProxies() {
        putMethodProxy("set", new Set());
        putMethodProxy("setTime", new ResultProxy(false));
        putMethodProxy("setTimeZone", new ResultProxy(null));
        if (BuildCompat.isS()) {
            putMethodProxy("canScheduleExactAlarms", new ReplaceFirstPkgProxy());
            putMethodProxy("hasScheduleExactAlarm", new ReplaceFirstPkgProxy());
        }

    }

    private class Set extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object receiver, Method method, Object[] args) {
            // 第一个 String 参数替换为宿主包名
            int mapPkgIndex = BinderProxy.indexOfArgTypeFrom(args, String.class, 0);
            if (mapPkgIndex >= 0) {
                args[mapPkgIndex] = CRuntime.hostPackageName;
            }

            // A WorkSource argument, if present, is set to null before the call.
            int workSourceIndex = BinderProxy.indexOfArgTypeFrom(args, WorkSource.class, 0);
            Object r = null;
            if (workSourceIndex >= 0) {
                args[workSourceIndex] = null;
            }
            // On other platforms the method returns false, leaving the rewritten arguments to the
            // normal invocation path.
            if (!BuildCompat.isQ() && !BuildCompat.isEmui()) {
                return false;
            }
            try {
                r = method.invoke(receiver, args);
            } catch (IllegalAccessException | SecurityException e) {

            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                // On Q an IllegalStateException from the service becomes a null result. Elsewhere,
                // runtime causes are rethrown, and checked causes are dropped with a null result.
                if (cause instanceof IllegalStateException && BuildCompat.isQ()) {
                    return setResult(null);
                }
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
            } catch (IllegalStateException e) {
                if (!BuildCompat.isQ()) {
                    throw e;
                }
                return setResult(null);
            }
            setResult(r);
            return true;
        }
    }
}
