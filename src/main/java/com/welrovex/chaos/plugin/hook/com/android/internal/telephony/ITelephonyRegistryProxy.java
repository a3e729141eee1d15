/*
 * Hooks the "telephony.registry" service. listen and the three subscription-listener add and
 * remove calls get ReplaceFirstPkgProxy, listenForSubscriber uses position 1, and
 * listenWithEventList uses position 2.
 */
package com.welrovex.chaos.plugin.hook.com.android.internal.telephony;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceFirstPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ServiceInterface;

/**
 * Hooks the "telephony.registry" service: listeners register under the host package.
 */
public class ITelephonyRegistryProxy extends BinderProxy {

    static String serviceName = "telephony.registry";

    public ITelephonyRegistryProxy() {
        super(ServiceInterface.get("com.android.internal.telephony.ITelephonyRegistry$Stub", serviceName), serviceName);
    }

    public static void install() {
        new ITelephonyRegistryProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
        putMethodProxy("listen", new ReplaceFirstPkgProxy());
        putMethodProxy("listenForSubscriber", new ReplacePosPkgProxy(1));
        // Position 2 here, against position 1 for listenForSubscriber just above.
        putMethodProxy("listenWithEventList", new ReplacePosPkgProxy(2));
        putMethodProxy("addOnSubscriptionsChangedListener", new ReplaceFirstPkgProxy());
        putMethodProxy("addOnOpportunisticSubscriptionsChangedListener", new ReplaceFirstPkgProxy());
        // removeOnSubscriptionsChangedListener uses the same proxy type as its add counterpart, so
        // both calls have their package chosen by the same first-String scan.
        putMethodProxy("removeOnSubscriptionsChangedListener", new ReplaceFirstPkgProxy());
    }
}
