/*
 * Intercepts calls through a proxied service-broker interface and rewrites package identity in the
 * arguments before passing them to super.invoke. When any argument's class has the canonical name
 * GetServiceRequest or ValidateAccountRequest, one String field of the last argument is set to
 * CRuntime.hostPackageName. Every top-level String argument equal to CRuntime.currentPackageName
 * is also replaced with hostPackageName. The args array is modified in place, so the base invoke
 * sees the rewritten values.
 */
package com.welrovex.chaos.plugin.hook.service;


import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.base.BinderProxy;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

import ref.RefStaticMethod;

public class IGmsServiceBrokerProxy extends BinderProxy {

    /**
     * Scans only the fields declared by the object's own class, not its superclasses. It
     * overwrites the first instance field whose current value is a String and then returns; fields
     * holding null are skipped. Which field counts as first follows reflection order, which Java
     * does not specify.
     */
    private Object replaceStringFields(Object obs) {
        for (Field field : obs.getClass().getDeclaredFields()) {
            //同样设置允许访问
            field.setAccessible(true);
            // Static fields are skipped so shared class state is never altered.
            if ((field.getModifiers() & Modifier.STATIC) != 0) {
                continue;
            }
            try{
                if(field.get(obs) instanceof String){
                    field.get(obs);
                    field.set(obs, CRuntime.hostPackageName);
                    return obs;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return obs;
    }

    @Override
    public void addMethodProxies() {

    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        Arrays.toString(args);
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                if (arg!= null) {
                    String name = arg.getClass().getCanonicalName();
                    // The match is tested on each argument, but the rewrite is always applied to
                    // the last element of args, whichever position matched.
                    if ("com.google.android.gms.common.internal.GetServiceRequest".equals(name) ||
                            "com.google.android.gms.common.internal.ValidateAccountRequest".equals(name)) {
                        args[args.length -1] = replaceStringFields(args[args.length -1]);
                    }
                }
            }
            // Second pass over top-level arguments only; strings nested inside other arguments are
            // untouched here, and the match is an exact equals.
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                if (arg instanceof String && CRuntime.currentPackageName.equals(arg)) {
                    Object secondArg = args[1];
                    args[i] = CRuntime.hostPackageName;
                }
            }
        }
        // The base class receives the mutated args array.
        Object ret = super.invoke(proxy, method, args);
        Arrays.toString(args);
        return ret;
    }

    @Override
    public String getServiceName() {
        return "DynamicProxy-IGmsServiceBroker";
    }

    /**
     * Passes null for both base-class arguments, so this proxy is not tied to a static lookup
     * method or a named service.
     */
    protected IGmsServiceBrokerProxy() {
        super((RefStaticMethod) null, (String) null);
    }
}
