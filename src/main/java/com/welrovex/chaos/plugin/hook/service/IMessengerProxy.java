/*
 * Proxy for the messenger interface that registers no method proxies and passes every invocation
 * unchanged to the base BinderProxy.
 */
package com.welrovex.chaos.plugin.hook.service;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;

import java.lang.reflect.Method;

import ref.RefStaticMethod;

public class IMessengerProxy extends BinderProxy {
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        return super.invoke(proxy, method, args);
    }

    @Override
    public void addMethodProxies() {

    }


    @Override
    public String getServiceName() {
        return "IMessenger";
    }

    protected IMessengerProxy() {
        super((RefStaticMethod) null, (String) null);
    }
}
