/*
 * Wraps the media router service interface that MediaRouter stores inside its static state.
 * install first calls getSystemService so that MediaRouter's static object exists. It then reads
 * mMediaRouterService from that object, wraps a non-null value in this proxy and writes the proxy
 * interface back into the same field. Nothing is installed when a reflective handle, the static
 * object or the interface is null. addMethodProxies adds further handlers only on R and on V.
 */
package com.welrovex.chaos.plugin.hook.android.media;

import android.os.IInterface;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceFirstPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;
import com.welrovex.chaos.tools.compat.BuildCompat;

import ref.android.media.MediaRouter;

/**
 * media/IMediaRouterService
 *
 */
public class IMediaRouterServiceProxy extends BinderProxy {

	public static String serviceName = "media_router";

	public static void install() {
		CRuntime.context.getSystemService(serviceName);
		if (MediaRouter.sStatic != null) {
			Object res = MediaRouter.sStatic.get();
			if (res != null && MediaRouter.StaticKitkat.mMediaRouterService != null) {
				IInterface oriIntf = MediaRouter.StaticKitkat.mMediaRouterService.get(res);
				new StringBuilder().append("oriIntf = ").append(oriIntf);
				if (oriIntf != null) {
					new StringBuilder().append("oriIntf binder = ").append(oriIntf.asBinder());
					BinderProxy proxy = new IMediaRouterServiceProxy(oriIntf);
					MediaRouter.StaticKitkat.mMediaRouterService.set(res, proxy.getProxyInterface());
				}
			}
		}
	}

	/**
	 * Unlike the audio proxy, this constructor does not look the service up itself; it wraps
	 * whatever interface install found.
	 */
	public IMediaRouterServiceProxy(IInterface oriIntf) {
		super(oriIntf, serviceName);
	}

	@Override
	public String getServiceName() {
		return serviceName;
	}

	@Override
	public void addMethodProxies() {
		putMethodProxy("registerClientAsUser", new ReplacePosPkgProxy(1));

		// registerRouter2 and registerManager are added on R and later; the three entries below
		// are added only on V and later, on top of them.
		if (BuildCompat.isAtLeastR()) {
			putMethodProxy("registerRouter2", new ReplacePosPkgProxy(1));
			putMethodProxy("registerManager", new ReplacePosPkgProxy(1));
		}

		if (BuildCompat.isAtLeastV()) {
			putMethodProxy("getSystemRoutes", new ReplaceFirstPkgProxy());
			putMethodProxy("getSystemSessionInfoForPackage", new ReplaceFirstPkgProxy());
			putMethodProxy("registerProxyRouter", new ReplacePosPkgProxy(1));
		}
	}
}
