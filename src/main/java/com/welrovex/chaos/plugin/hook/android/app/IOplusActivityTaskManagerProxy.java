/*
 * Proxies an OEM activity-task service registered as "activity_task_oppo", reusing
 * IActivityTaskManagerProxy's method table and adding one method. install calls getInstance and
 * discards the result, then fetches the service interface. It builds a new proxy only when none
 * exists or the stored one wraps a different interface, and places that proxy's interface in the
 * Singleton's mInstance.
 */
package com.welrovex.chaos.plugin.hook.android.app;

import android.os.IInterface;

import androidx.annotation.RequiresApi;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;

import ref.android.app.OplusActivityTaskManager;
import ref.android.util.Singleton;

@RequiresApi
public class IOplusActivityTaskManagerProxy extends IActivityTaskManagerProxy {

	public static IActivityTaskManagerProxy oplusInstance;


	IOplusActivityTaskManagerProxy(IInterface iInterface) {
		super(iInterface, "activity_task_oppo");
	}

	public static void install() {
		if (OplusActivityTaskManager.getInstance != null) {
			OplusActivityTaskManager.getInstance.invoke();
		}
		if (OplusActivityTaskManager.getService != null) {
			IInterface proxy = (IInterface) OplusActivityTaskManager.getService.invoke();
			if (proxy != null) {
				BinderProxy current = oplusInstance;
				// Calling install again with the same service interface keeps the existing proxy
				// and skips the Singleton write.
				if (current == null || current.getProxyInterface() != proxy) {
					oplusInstance = new IOplusActivityTaskManagerProxy(proxy);
					if (OplusActivityTaskManager.IOplusActivityTaskManagerSingleton != null) {
						Singleton.mInstance.set(OplusActivityTaskManager.IOplusActivityTaskManagerSingleton.get(), oplusInstance.getBinderImpl().getIntf());
					}
				}
			}
		}
	}

	@Override
	public String getServiceName() {
		return "activity_task_oppo";
	}

	@Override
	public void addMethodProxies() {
		// The parent's proxies are registered first. registerZoomWindowObserver is then answered
		// through ResultProxy with false.
		super.addMethodProxies();
		// oplus
		putMethodProxy("registerZoomWindowObserver", new ResultProxy(false));
	}
}
