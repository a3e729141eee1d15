/*
 * Proxies the media session manager service, looked up through ISessionManager.Stub.asInterface
 * under Context.MEDIA_SESSION_SERVICE; install only calls the constructor. createSession results
 * are wrapped in ISessionProxy, which in turn wraps controllers in ISessionControllerProxy, so the
 * whole chain from manager to session to controller stays proxied. The listener calls and
 * getSessions get fixed results.
 */
package com.welrovex.chaos.plugin.hook.android.media.session;

import android.content.Context;
import android.os.IInterface;

import androidx.annotation.RequiresApi;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceMutiPosPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;

import java.lang.reflect.Method;
import java.util.ArrayList;

import ref.android.media.session.ISessionManager;

/**
 * media/session/ISessionManager.aidl
 *
 */
@RequiresApi
public class ISessionManagerProxy extends BinderProxy {

	public static void install() {
		new ISessionManagerProxy();
	}

	public ISessionManagerProxy() {
		super(ISessionManager.Stub.asInterface, Context.MEDIA_SESSION_SERVICE);
	}

	@Override
	public String getServiceName() {
		return Context.MEDIA_SESSION_SERVICE;
	}

	@Override
	public void addMethodProxies() {
		putMethodProxy("createSession", new CreateSession());

		putMethodProxy("addSessionsListener", new ResultProxy(null));

		putMethodProxy("removeSessionsListener", new ResultProxy(null));

		// The empty list is created once, here at registration, and is the value handed to the
		// ResultProxy for every getSessions call.
		putMethodProxy("getSessions", new ResultProxy(new ArrayList<Object>()));

		// The volume dispatch calls pass indices 0 and 1 to ReplaceMutiPosPkgProxy, while media
		// key dispatch passes 0 alone.
		putMethodProxy("dispatchVolumeKeyEvent", new ReplaceMutiPosPkgProxy(0, 1));

		putMethodProxy("dispatchAdjustVolume",new ReplaceMutiPosPkgProxy(0, 1));

		putMethodProxy("dispatchMediaKeyEvent", new ReplaceMutiPosPkgProxy(0));
	}

	/**
	 * Handles argument 0 before the call. After the call, it wraps a non-null session in
	 * ISessionProxy so that calls on the returned session are intercepted too; a null result goes
	 * to the base afterInvoke.
	 */
	private class CreateSession extends ReplacePosPkgProxy {

		public CreateSession() {
			super(0);
		}

		@Override
		public Object afterInvoke(Object who, Method method, Object[] args, Object res) {
			if (res != null) {
				return new ISessionProxy((IInterface) res).getProxyInterface();
			}
			return super.afterInvoke(who, method, args, res);
		}
	}
}
