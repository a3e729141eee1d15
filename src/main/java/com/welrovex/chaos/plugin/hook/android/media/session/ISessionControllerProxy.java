/*
 * Wraps the media session controller binder interface so that chosen calls have their package-name
 * arguments replaced before they reach the original object, and the getPackageName result is
 * replaced after the call. The base BinderProxy gets the original interface and the service name,
 * and addMethodProxies registers one handler per method name.
 */
package com.welrovex.chaos.plugin.hook.android.media.session;

import android.os.IInterface;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceFirstPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;
import com.welrovex.chaos.tools.compat.BuildCompat;

import java.lang.reflect.Method;

public class ISessionControllerProxy extends BinderProxy {

	public static String serviceName = "ISessionController";

	public ISessionControllerProxy(IInterface oriIntf) {
		super(oriIntf, serviceName);
	}

	@Override
	public boolean shouldCreateBinderImpl() {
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

	@Override
	public void addMethodProxies() {
		// On P and later the positional package argument is index 0, and before P it is index 2;
		// on R and later index 1 is also replaced before the positional replacement in super runs.
		putMethodProxy("adjustVolume", new ReplacePosPkgProxy(BuildCompat.isAtLeastP() ? 0 : 2) {
			@Override
			public boolean beforeInvoke(Object who, Method method, Object[] args) {
				if (BuildCompat.isAtLeastR()) {
					replacePkgArg(args, 1);
				}
				return super.beforeInvoke(who, method, args);
			}
		});
		// Uses the same argument positions per platform level as adjustVolume.
		putMethodProxy("setVolumeTo", new ReplacePosPkgProxy(BuildCompat.isAtLeastP() ? 0 : 2) {
			@Override
			public boolean beforeInvoke(Object who, Method method, Object[] args) {
				if (BuildCompat.isAtLeastR()) {
					replacePkgArg(args, 1);
				}
				return super.beforeInvoke(who, method, args);
			}
		});
		putMethodProxy("sendCustomAction", new ReplaceFirstPkgProxy());

		putMethodProxy("getPackageName", new MethodProxy() {
			@Override
			public Object afterInvoke(Object who, Method method, Object[] args, Object res) {
				// Any non-null result is swapped for the host package name, and a null result
				// passes through unchanged.
				if (res != null) {
					return getHostPackageName();
				}
				return super.afterInvoke(who, method, args, res);
			}
		});

		putMethodProxy("sendCommand", new ReplaceFirstPkgProxy());

		putMethodProxy("registerCallback", new ReplaceFirstPkgProxy());
		putMethodProxy("prepareFromMediaId", new ReplaceFirstPkgProxy());
	}
}
