package com.welrovex.chaos.plugin.hook.android.content.provider;

import android.os.IInterface;
import android.text.TextUtils;

/**
 * Picks the wrapper for a content provider a clone obtains: the launcher badge authorities get
 * BadgeProviderProxy (badge counts stay inside the engine), other external providers
 * IExternalProviderProxy. Returns the provider unchanged when it is null or cannot be wrapped.
 */
public class ProviderProxyFactory {

    private static final String[] BADGE_AUTHORITIES = {
            BadgeProviderProxy.badgeAuthority, BadgeProviderProxy.huaweiAuthority, BadgeProviderProxy.honorAuthority,
            BadgeProviderProxy.dLauncherAuthority, BadgeProviderProxy.samsungAuthority,
            BadgeProviderProxy.sonyAuthority, BadgeProviderProxy.teslaCoilAuthority};

    public static boolean isBadgeAuthority(String authority) {
        for (String a : BADGE_AUTHORITIES) {
            if (TextUtils.equals(a, authority)) {
                return true;
            }
        }
        return false;
    }

    public static IInterface createProxy(String authority, IInterface provider) {
        if (provider == null) {
            return null;
        }
        IExternalProviderProxy proxy = isBadgeAuthority(authority)
                ? new BadgeProviderProxy(provider, authority)
                : new IExternalProviderProxy(provider, authority);
        IInterface wrapped = proxy.getProxyInterface();
        return wrapped != null ? wrapped : provider;
    }

    public static IInterface createProviderProxy(String authority, IInterface provider) {
        return createProxy(authority, provider);
    }

    /** A provider of a clone's own package, reached from the clone: only badge authorities are wrapped. */
    public static IInterface createPluginProviderProxy(String packageName, IInterface provider, String authority) {
        if (provider == null || !isBadgeAuthority(authority)) {
            return provider;
        }
        return createProxy(authority, provider);
    }
}
