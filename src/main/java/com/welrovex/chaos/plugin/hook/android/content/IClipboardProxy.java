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

    /** Puts the clipboard's method proxies on another clipboard service's proxy (e.g. Samsung's). */
    public static void registerMethodProxies(BinderProxy proxy) {
        proxy.putMethodProxy("getPrimaryClip", new ReplacePosPkgProxy(1));
        proxy.putMethodProxy("setPrimaryClip", new ReplacePosPkgProxy(1));
        proxy.putMethodProxy("setPrimaryClipAsPackage", new ReplacePosPkgProxy(1));
        proxy.putMethodProxy("clearPrimaryClip", new ReplacePosPkgProxy(0));
        proxy.putMethodProxy("getPrimaryClipDescription", new ReplacePosPkgProxy(0));
        proxy.putMethodProxy("hasPrimaryClip", new ReplacePosPkgProxy(0));
        proxy.putMethodProxy("addPrimaryClipChangedListener", new ReplacePosPkgProxy(1));
        proxy.putMethodProxy("removePrimaryClipChangedListener", new ReplacePosPkgProxy(1));
        proxy.putMethodProxy("hasClipboardText", new ReplacePosPkgProxy(0));
        proxy.putMethodProxy("getPrimaryClipSource", new ReplacePosPkgProxy(0));
    }
}
