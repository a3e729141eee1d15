/*
 * Hooks the "isub" subscription service. Seven list and count queries get ReplaceFirstPkgProxy,
 * and six lookups get ReplacePosPkgProxy: five at position 1 and getPhoneNumber at position 2.
 */
package com.welrovex.chaos.plugin.hook.com.android.internal.telephony;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceFirstPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ServiceInterface;

/**
 * Hooks the "isub" service.
 */
public class ISubProxy extends BinderProxy {

    static String serviceName = "isub";

    public ISubProxy() {
        super(ServiceInterface.get("com.android.internal.telephony.ISub$Stub", serviceName), serviceName);
    }

    public static void install() {
        new ISubProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
        // The first-String scan fits calls whose package is their first String; when no String is
        // present, index 0 is rewritten.
        putMethodProxy("getAllSubInfoList", new ReplaceFirstPkgProxy());
        putMethodProxy("getAllSubInfoCount", new ReplaceFirstPkgProxy());
        // The three active-subscription lookups by id, ICC id and slot index share position 1.
        putMethodProxy("getActiveSubscriptionInfo", new ReplacePosPkgProxy(1));
        putMethodProxy("getActiveSubscriptionInfoForIccId", new ReplacePosPkgProxy(1));
        putMethodProxy("getActiveSubscriptionInfoForSimSlotIndex", new ReplacePosPkgProxy(1));
        putMethodProxy("getActiveSubscriptionInfoList", new ReplaceFirstPkgProxy());
        putMethodProxy("getActiveSubInfoCount", new ReplaceFirstPkgProxy());
        putMethodProxy("getAvailableSubscriptionInfoList", new ReplaceFirstPkgProxy());
        putMethodProxy("getAccessibleSubscriptionInfoList", new ReplaceFirstPkgProxy());
        putMethodProxy("getOpportunisticSubscriptions", new ReplaceFirstPkgProxy());
        putMethodProxy("getSubscriptionsInGroup", new ReplacePosPkgProxy(1));
        // The only entry given position 2 in this table.
        putMethodProxy("getPhoneNumber", new ReplacePosPkgProxy(2));
        putMethodProxy("getPhoneNumberFromFirstAvailableSource", new ReplacePosPkgProxy(1));
    }
}
