/*
 * A hook for one binder method. invokeMethod first calls beforeInvoke, which may edit the
 * arguments in place or supply a result through setResult. If no result is supplied, it runs the
 * real method and passes that method's return value through afterInvoke. Subclasses override these
 * two steps. The helpers replace package or process-name arguments with the host's values and
 * query the plugin package manager and CRuntime state.
 */
package com.welrovex.chaos.plugin.hook.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.parcel.CPackageLite;
import com.welrovex.chaos.plugin.ipc.CPackageManager;
import com.welrovex.chaos.tools.utils.ArrayUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URISyntaxException;

public class MethodProxy {

	private String methodName;
	/**
	 * resultValue and handled carry a result from setResult to invokeMethod within one call and
	 * are reset at the start of each call.
	 */
	private Object resultValue = null;
	private boolean handled = false;

	public MethodProxy() {
	}

	public MethodProxy(String methodName) {
		this.methodName = methodName;
	}

	public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
		return result;
	}

	public boolean beforeInvoke(Object who, Method method, Object[] args) {
		return false;
	}

	public int indexOfArg(Object[] args, Class cls) {
		return ArrayUtils.indexOfClass(args, cls, 0);
	}

	public CPackageLite getPackageInfo(int flag, String pkgName) {
		return CPackageManager.getPackageManager().getPackageLite(flag, pkgName);
	}

	public Context getContext() {
		return CRuntime.context;
	}

	public String getMethodName() {
		return methodName;
	}

	public String getProcessName() {
		return CRuntime.processName;
	}

	public Object getResult() {
		return resultValue;
	}

	public Application getApplication() {
		return CRuntime.getApplication();
	}

	/** The host app's package, the one the system knows this process by. */
	public String getHostPackageName() {
		return CRuntime.hostPackageName;
	}

	/** The ApplicationInfo of the clone running in this process. */
	public ApplicationInfo getCurrentApplicationInfo() {
		return getApplication().getApplicationInfo();
	}

	/**
	 * Synchronized because resultValue and handled are shared instance state; without the lock,
	 * two calls through the same hook could read each other's result. The real call is skipped
	 * only when beforeInvoke returns true and setResult was also called.
	 */
	public synchronized Object invokeMethod(Object who, Method method, Object[] args)
			throws IllegalAccessException, InvocationTargetException, URISyntaxException {
		handled = false;
		resultValue = null;
		if (beforeInvoke(who, method, args) && handled) {
			return resultValue;
		}
		// An InvocationTargetException from the real call propagates to BinderProxy.invoke, which
		// unwraps it.
		return afterInvoke(who, method, args, method.invoke(who, args));
	}

	public boolean isPackageVisible(String pkg) {
		return CPackageManager.getPackageManager().isInstalled(CRuntime.userId, pkg);
	}

	public boolean isPluginPackage(String pkg) {
		return CPackageManager.getPackageManager().isInstalledForAnyUser(pkg);
	}

	/**
	 * A negative position counts from the end: -1 with three args gives index 2. Positions that
	 * are out of range, or that hold something other than a String or null, are left unchanged.
	 */
	public void replacePkgArg(Object[] args, int pkgPos) {
		if (args != null) {

			if (pkgPos < 0) {
				pkgPos = pkgPos + args.length;
			}
			if (pkgPos >= 0 && pkgPos < args.length) {
				if (args[pkgPos] == null || args[pkgPos] instanceof String) {
					args[pkgPos] = getHostPackageName();
				}
			}
		}
	}

	/**
	 * The argument is replaced only when isPackageVisible reports the package installed for
	 * CRuntime.userId; a null name is passed to that check as is.
	 */
	public void replacePkgArgIfPlugin(Object[] args, int pkgPos) {
		if (args != null) {

			if (pkgPos < 0) {
				pkgPos = pkgPos + args.length;
			}
			if (pkgPos >= 0 && pkgPos < args.length) {
				if (args[pkgPos] == null || args[pkgPos] instanceof String) {
					String pkgName = (String) args[pkgPos];
					if (isPackageVisible(pkgName)) {
						args[pkgPos] = getHostPackageName();
					}
				}
			}
		}
	}

	public void replaceProcessArg(Object[] args, int processPos) {
		if (args != null) {
			if (processPos < 0) {
				processPos = processPos + args.length;
			}
			if (processPos >= 0 && processPos < args.length) {
				if (args[processPos] == null || args[processPos] instanceof String) {
					args[processPos] = getProcessName();
				}
			}
		}
	}

	/**
	 * Always returns true so a beforeInvoke can end with return setResult(value).
	 */
	public boolean setResult(Object result) {
		this.resultValue = result;
		handled = true;
		return true;
	}
}
