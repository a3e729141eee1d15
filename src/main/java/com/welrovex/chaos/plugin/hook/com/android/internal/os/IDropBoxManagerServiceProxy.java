/*
 * Hooks the "dropbox" service and maps getNextEntry, getNextEntryWithAttribution and add to
 * ResultProxy entries built with null.
 */
package com.welrovex.chaos.plugin.hook.com.android.internal.os;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;
import com.welrovex.chaos.plugin.hook.base.ServiceInterface;

/**
 * Hooks the "dropbox" service: clones neither read nor add entries.
 */
public class IDropBoxManagerServiceProxy extends BinderProxy {

    static String serviceName = "dropbox";

    public IDropBoxManagerServiceProxy() {
        // When ServiceInterface.get fails for any reason, including a stub class that this Android
        // lacks, it returns null instead of throwing, and that null is what BinderProxy receives.
        super(ServiceInterface.get("com.android.internal.os.IDropBoxManagerService$Stub", serviceName), serviceName);
    }

    public static void install() {
        new IDropBoxManagerServiceProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
        putMethodProxy("getNextEntry", new ResultProxy(null));
        putMethodProxy("getNextEntryWithAttribution", new ResultProxy(null));
        putMethodProxy("add", new ResultProxy(null));
    }
}
