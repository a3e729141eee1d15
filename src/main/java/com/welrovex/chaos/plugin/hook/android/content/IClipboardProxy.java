/*
 * Builds a BinderProxy over the "clipboard" service, typed by the IClipboard stub, and registers a
 * ReplacePosPkgProxy for ten clipboard methods. installClipboardProxy only constructs and discards
 * an instance, so its effect comes from the BinderProxy constructor.
 */
package com.welrovex.chaos.plugin.hook.android.content;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ServiceInterface;

/**
 * Hooks the "clipboard" service: the calling package of each clip call becomes the host package.
 */
public class IClipboardProxy extends BinderProxy {

    static String serviceName = "clipboard";

    public IClipboardProxy() {
        super(ServiceInterface.get("android.content.IClipboard$Stub", serviceName), serviceName);
    }

    public static void installClipboardProxy() {
        new IClipboardProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
        putMethodProxy("getPrimaryClip", new ReplacePosPkgProxy(1));
        putMethodProxy("setPrimaryClip", new ReplacePosPkgProxy(1));
        putMethodProxy("setPrimaryClipAsPackage", new ReplacePosPkgProxy(1));
        putMethodProxy("clearPrimaryClip", new ReplacePosPkgProxy(0));
        putMethodProxy("getPrimaryClipDescription", new ReplacePosPkgProxy(0));
        putMethodProxy("hasPrimaryClip", new ReplacePosPkgProxy(0));
        putMethodProxy("addPrimaryClipChangedListener", new ReplacePosPkgProxy(1));
        putMethodProxy("removePrimaryClipChangedListener", new ReplacePosPkgProxy(1));
        putMethodProxy("hasClipboardText", new ReplacePosPkgProxy(0));
        putMethodProxy("getPrimaryClipSource", new ReplacePosPkgProxy(0));
    }
}
