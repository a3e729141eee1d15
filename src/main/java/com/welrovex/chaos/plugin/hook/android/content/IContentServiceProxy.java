/*
 * Builds a BinderProxy over the "content" service, typed by the IContentService stub, and hands
 * three sync methods to ReplaceLastPkgProxy. install constructs and discards an instance, so its
 * effect comes from the BinderProxy constructor.
 */
package com.welrovex.chaos.plugin.hook.android.content;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceLastPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ServiceInterface;

/**
 * Hooks the "content" service.
 */
public class IContentServiceProxy extends BinderProxy {

    static String serviceName = "content";

    public IContentServiceProxy() {
        super(ServiceInterface.get("android.content.IContentService$Stub", serviceName), serviceName);
    }

    public static void install() {
        new IContentServiceProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
        // Only these three method names are registered; no other IContentService method gets a
        // handler from this class.
        putMethodProxy("requestSync", new ReplaceLastPkgProxy());
        putMethodProxy("sync", new ReplaceLastPkgProxy());
        putMethodProxy("syncAsUser", new ReplaceLastPkgProxy());
    }
}
