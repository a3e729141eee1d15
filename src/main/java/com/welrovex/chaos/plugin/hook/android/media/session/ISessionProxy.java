/*
 * Wraps one media session interface returned by the manager's createSession handler. getController
 * results that are IInterface instances are wrapped in ISessionControllerProxy.
 * setMediaButtonBroadcastReceiver is answered by a ResultProxy holding null. Like the controller
 * proxy, it returns false from both shouldCreateBinderImpl and shouldCacheService.
 */
package com.welrovex.chaos.plugin.hook.android.media.session;

import android.os.IInterface;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;

import java.lang.reflect.Method;

/**
 * media/session/ISession.aidl
 *
 */
public class ISessionProxy extends BinderProxy {

	public static String serviceName = "ISession";

	public ISessionProxy(IInterface oriIntf) {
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
		putMethodProxy("getController", new MethodProxy() {
			@Override
			public Object afterInvoke(Object who, Method method, Object[] args, Object res) {
				// instanceof is already false for null, so both null results and non-interface
				// results reach the base afterInvoke unchanged.
				if (res != null && res instanceof IInterface) {
					return new ISessionControllerProxy((IInterface) res).getProxyInterface();
				}
				return super.afterInvoke(who, method, args, res);
			}
		});
		putMethodProxy("setMediaButtonBroadcastReceiver", new ResultProxy(null));
	}

	private class SetMediaButtonBroadcastReceiver extends MethodProxy {
		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			return super.beforeInvoke(who, method, args);
		}
	}
}
