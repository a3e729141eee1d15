package com.welrovex.chaos.plugin.hook.android.content.provider;

import android.content.AttributionSource;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;
import com.welrovex.chaos.tools.compat.BuildCompat;
import com.welrovex.chaos.tools.utils.AttributionSourceUtil;

import java.lang.reflect.Method;

/**
 * Hook shared by the calls of a provider a clone reaches outside the engine. The first argument
 * of IContentProvider calls names the caller (a package name, or from S an AttributionSource):
 * it is rewritten to the host, the package the provider's process knows. The call then goes on to
 * the provider.
 */
public class ProviderCommonProxy extends MethodProxy {

    @Override
    public boolean beforeInvoke(Object who, Method method, Object[] args) {
        if (args != null && args.length > 0) {
            if (BuildCompat.isS() && args[0] instanceof AttributionSource) {
                AttributionSourceUtil.replacePackageName(args, 0);
            } else if (args[0] instanceof String && !CRuntime.hostPackageName.equals(args[0])) {
                args[0] = CRuntime.hostPackageName;
            }
        }
        return super.beforeInvoke(who, method, args);
    }
}
