/*
 * Hooks the "iphonesubinfo" service with a method table kept in a static method, so another
 * BinderProxy can receive the same 28 entries. 17 names get a ReplaceFirstPkgProxy and 11 get a
 * ReplacePosPkgProxy with position 1. The instance method only passes itself to that table.
 */
package com.welrovex.chaos.plugin.hook.com.android.internal.telephony;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceFirstPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ServiceInterface;

/**
 * Hooks the "iphonesubinfo" service. The vendor variants share its method table through
 * addMethodProxies(BinderProxy).
 */
public class IPhoneSubInfoProxy extends BinderProxy {

    static String serviceName = "iphonesubinfo";

    public IPhoneSubInfoProxy() {
        super(ServiceInterface.get("com.android.internal.telephony.IPhoneSubInfo$Stub", serviceName), serviceName);
    }

    public static void install() {
        new IPhoneSubInfoProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
        addMethodProxies(this);
    }

    /**
     * Calls without a subscription id carry the calling package first, the ForSubscriber variants
     * second.
     */
    public static void addMethodProxies(BinderProxy proxy) {
        // Placement follows these lists, not the names: getNaiForSubscriber and
        // getImeiForSubscriber are in this first list.
        String[] first = {"getDeviceId", "getDeviceIdWithFeature", "getNaiForSubscriber", "getImeiForSubscriber",
                "getDeviceSvn", "getSubscriberId", "getSubscriberIdWithFeature", "getGroupIdLevel1", "getIccSerialNumber",
                "getIccSerialNumberWithFeature", "getLine1Number", "getLine1NumberWithFeature", "getLine1AlphaTag",
                "getMsisdn", "getVoiceMailNumber", "getCompleteVoiceMailNumber", "getVoiceMailAlphaTag"};
        for (String name : first) {
            // A new proxy object is built for every name, so no entry shares an instance with
            // another.
            proxy.putMethodProxy(name, new ReplaceFirstPkgProxy());
        }
        String[] second = {"getDeviceIdForPhone", "getDeviceSvnUsingSubId", "getSubscriberIdForSubscriber",
                "getGroupIdLevel1ForSubscriber", "getIccSerialNumberForSubscriber", "getLine1NumberForSubscriber",
                "getLine1AlphaTagForSubscriber", "getMsisdnForSubscriber", "getVoiceMailNumberForSubscriber",
                "getCompleteVoiceMailNumberForSubscriber", "getVoiceMailAlphaTagForSubscriber"};
        for (String name : second) {
            // Adding a name means choosing the list that matches where that call carries its
            // package.
            proxy.putMethodProxy(name, new ReplacePosPkgProxy(1));
        }
    }
}
