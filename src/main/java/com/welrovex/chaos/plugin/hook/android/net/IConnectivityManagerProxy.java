/*
 * Proxies the connectivity service obtained through IConnectivityManager.Stub.asInterface. The
 * constructor registers six network query methods with addExtraMethod, separately from the
 * handlers attached in addMethodProxies. establishVpn rewrites the user field of the VpnConfig it
 * receives before the call goes on. isTetheringSupported is answered with true, and the network
 * request calls get handlers with fixed argument indices.
 */
package com.welrovex.chaos.plugin.hook.android.net;

import android.content.Context;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceFirstPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceLastPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;
import com.welrovex.chaos.plugin.stub.VpnServiceStub;
import com.welrovex.chaos.tools.compat.BuildCompat;

import java.lang.reflect.Method;

import ref.android.net.IConnectivityManager;
import ref.com.android.internal.net.VpnConfig;

public class IConnectivityManagerProxy extends BinderProxy {

	public static void install() {
		new IConnectivityManagerProxy();
	}

	public IConnectivityManagerProxy() {
		super(IConnectivityManager.Stub.asInterface, Context.CONNECTIVITY_SERVICE);

		addExtraMethod("getActiveNetworkInfo");
		addExtraMethod("getAllNetworks");
		addExtraMethod("getActiveNetwork");
		addExtraMethod("getNetworkInfo");
		addExtraMethod("getLinkProperties");
		addExtraMethod("getNetworkCapabilities");
	}

	@Override
	public String getServiceName() {
		return Context.CONNECTIVITY_SERVICE;
	}

	@Override
	public void addMethodProxies() {
		putMethodProxy("prepareVpn", new ReplaceFirstPkgProxy());
		putMethodProxy("establishVpn", new EstablishVpn());
		putMethodProxy("isTetheringSupported", new ResultProxy(true));

		// The three tethering entitlement and callback methods are hooked only on Q and later.
		if (BuildCompat.isAtLeastQ()) {
			putMethodProxy("getLatestTetheringEntitlementResult", new ReplaceLastPkgProxy());
			putMethodProxy("registerTetheringEventCallback", new ReplaceLastPkgProxy());
			putMethodProxy("unregisterTetheringEventCallback", new ReplaceLastPkgProxy());
		}
		// The fixed indices differ per method: 1 for getNetworkCapabilities, 4 for
		// listenForNetwork, 8 for requestNetwork and 2 for pendingRequestForNetwork.
		putMethodProxy("getNetworkCapabilities", new ReplacePosPkgProxy(1));
		putMethodProxy("listenForNetwork", new ReplacePosPkgProxy(4));
		putMethodProxy("requestNetwork", new ReplacePosPkgProxy(8));
		putMethodProxy("pendingRequestForNetwork", new ReplacePosPkgProxy(2));
		putMethodProxy("registerConnectivityDiagnosticsCallback", new ReplaceLastPkgProxy());
	}

	private class EstablishVpn extends MethodProxy {

		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			// The test compares the exact runtime class with VpnConfig.TYPE, so a subclass
			// instance is left untouched. On a match, the user field is set to VpnServiceStub's
			// canonical name, and the call then continues through the base beforeInvoke.
			if (args != null && args.length > 0 && args[0].getClass() == VpnConfig.TYPE) {
				VpnConfig.user.set(args[0], VpnServiceStub.class.getCanonicalName());
			}
			return super.beforeInvoke(who, method, args);
		}
	}
}
