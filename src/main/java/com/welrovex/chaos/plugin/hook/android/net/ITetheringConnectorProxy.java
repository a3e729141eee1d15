/*
 * Proxies the "tethering" connector service obtained through ITetheringConnector.Stub.asInterface.
 * isTetheringSupported is handled inside beforeInvoke: it may notify the listener passed in the
 * last argument, then returns setResult(null) for every call. The register and unregister event
 * callbacks get ReplaceLastPkgProxy.
 */
package com.welrovex.chaos.plugin.hook.android.net;

import androidx.annotation.RequiresApi;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceLastPkgProxy;

import java.lang.reflect.Method;

import ref.android.net.IIntResultListener;
import ref.android.net.ITetheringConnector;
import ref.android.net.TetheringManager;

@RequiresApi
public class ITetheringConnectorProxy extends BinderProxy {

	public static void install() {
		new ITetheringConnectorProxy();
	}

	public ITetheringConnectorProxy() {
		super(ITetheringConnector.Stub.asInterface, "tethering");
	}

	@Override
	public String getServiceName() {
		return "tethering";
	}

	@Override
	public void addMethodProxies() {
		putMethodProxy("isTetheringSupported", new MethodProxy() {
			@Override
			public boolean beforeInvoke(Object who, Method method, Object[] args) {
				// Report "no error" to the result listener passed as the last argument
				if (args != null && args.length >= 2 && args[0] instanceof String && args[args.length - 1] != null) {
					// When the onResult handle could not be resolved, the listener is not
					// notified, yet the call still ends in setResult(null) below.
					if (IIntResultListener.onResult != null) {
						IIntResultListener.onResult.invoke(args[args.length - 1], TetheringManager.TETHER_ERROR_NO_ERROR.get());
					}
				}
				return setResult(null);
			}
		});
		putMethodProxy("registerTetheringEventCallback", new ReplaceLastPkgProxy());
		putMethodProxy("unregisterTetheringEventCallback", new ReplaceLastPkgProxy());
	}

}
