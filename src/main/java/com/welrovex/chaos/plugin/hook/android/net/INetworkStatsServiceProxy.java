/*
 * Proxies the "netstats" network statistics service obtained through
 * INetworkStatsService.Stub.asInterface. openSessionForUsageStats gets a ReplaceLastPkgProxy and
 * registerUsageCallback gets a ReplaceFirstPkgProxy.
 */
package com.welrovex.chaos.plugin.hook.android.net;

import androidx.annotation.RequiresApi;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceFirstPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceLastPkgProxy;

import ref.android.net.INetworkStatsService;

/**
 * android/net/INetworkStatsService
 *
 */
@RequiresApi
public class INetworkStatsServiceProxy extends BinderProxy {

	public static void install() {
		new INetworkStatsServiceProxy();
	}

	public INetworkStatsServiceProxy() {
		// The service name passed here and the one returned by getServiceName are the same literal
		// and have to stay equal.
		super(INetworkStatsService.Stub.asInterface, "netstats");
	}

	@Override
	public String getServiceName() {
		return "netstats";
	}

	@Override
	public void addMethodProxies() {
		putMethodProxy("openSessionForUsageStats", new ReplaceLastPkgProxy());
		putMethodProxy("registerUsageCallback", new ReplaceFirstPkgProxy());
	}
}
