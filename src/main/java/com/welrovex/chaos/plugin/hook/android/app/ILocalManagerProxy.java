/*
 * Proxies the locale service, sending the get and set calls for application locales through
 * ReplaceFirstPkgProxy. install only constructs the proxy.
 */
package com.welrovex.chaos.plugin.hook.android.app;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceFirstPkgProxy;

import ref.android.app.ILocaleManager;

public class ILocalManagerProxy extends BinderProxy {

    public ILocalManagerProxy() {
        super(ILocaleManager.Stub.asInterface, "locale");
    }

    public static void install() {
        new ILocalManagerProxy();
    }

    @Override
    public String getServiceName() {
        return "locale";
    }

    @Override
    public void addMethodProxies() {
        putMethodProxy("getApplicationLocales", new ReplaceFirstPkgProxy());
        putMethodProxy("setApplicationLocales", new ReplaceFirstPkgProxy());
    }
}
