/*
 * Hooks the binder service named "search" and registers a handler for getSearchableInfo alone;
 * installHook just constructs the proxy from the Stub asInterface reference and that name.
 */
package com.welrovex.chaos.plugin.hook.android.app;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;

import ref.android.app.ISearchManager;

public class ISearchManagerProxy extends BinderProxy {

    public ISearchManagerProxy() {
        super(ISearchManager.Stub.asInterface, "search");
    }

    public static void installHook() {
        new ISearchManagerProxy();
    }

    @Override
    public String getServiceName() {
        return "search";
    }

    @Override
    public void addMethodProxies() {
        putMethodProxy("getSearchableInfo", new GetSearchableInfo());
    }

    /**
     * Overrides nothing, so getSearchableInfo gets the default MethodProxy behaviour.
     */
    private class GetSearchableInfo extends MethodProxy {
    }
}
