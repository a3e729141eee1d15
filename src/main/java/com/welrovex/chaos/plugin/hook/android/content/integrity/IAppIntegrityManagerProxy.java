/*
 * Binder proxy for the "app_integrity" service, built with no interface lookup and no name, that
 * adds no method replacements of its own.
 */
package com.welrovex.chaos.plugin.hook.android.content.integrity;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;

import ref.RefStaticMethod;

public class IAppIntegrityManagerProxy extends BinderProxy {


    protected IAppIntegrityManagerProxy() {
        super((RefStaticMethod)null, (String)null);
    }

    @Override
    public String getServiceName() {
        return "app_integrity";
    }

    @Override
    public void addMethodProxies() {

    }
}
