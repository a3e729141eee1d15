/*
 * Hooks the "phone" service with a 25-entry table kept in a static method, so any BinderProxy can
 * be filled from it. Entries use ReplaceFirstPkgProxy for calls scanned for their first String,
 * ReplacePosPkgProxy with positions 1 to 3, and ReplaceLastPkgProxy for isDataEnabled and
 * isEmergencyNumber.
 */
package com.welrovex.chaos.plugin.hook.com.android.internal.telephony;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceFirstPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceLastPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ServiceInterface;

/**
 * Hooks the "phone" service. The vendor telephony proxies share its method table through
 * addMethodProxies(BinderProxy).
 */
public class ITelephonyProxy extends BinderProxy {

    static String serviceName = "phone";

    public ITelephonyProxy() {
        super(ServiceInterface.get("com.android.internal.telephony.ITelephony$Stub", serviceName), serviceName);
    }

    /**
     * Unlike the install() used by most sibling proxies, this class is installed through this
     * name.
     */
    public static void injectTelephonyStub() {
        new ITelephonyProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
        // Passes itself, so the hooked phone service and any other proxy given to the static
        // method receive identical entries.
        addMethodProxies(this);
    }

    /**
     * The calling package of each identity or state query becomes the host package, so the
     * system's permission checks run against the package the clone lives in.
     */
    public static void addMethodProxies(BinderProxy proxy) {
        proxy.putMethodProxy("getDeviceId", new ReplaceFirstPkgProxy());
        proxy.putMethodProxy("getDeviceIdWithFeature", new ReplaceFirstPkgProxy());
        proxy.putMethodProxy("getImeiForSlot", new ReplacePosPkgProxy(1));
        proxy.putMethodProxy("getMeidForSlot", new ReplacePosPkgProxy(1));
        proxy.putMethodProxy("getTypeAllocationCodeForSlot", new ReplacePosPkgProxy(1));
        proxy.putMethodProxy("getManufacturerCodeForSlot", new ReplacePosPkgProxy(1));
        proxy.putMethodProxy("getCallState", new ReplaceFirstPkgProxy());
        proxy.putMethodProxy("getCallStateForSubscription", new ReplacePosPkgProxy(1));
        proxy.putMethodProxy("getDataNetworkType", new ReplaceFirstPkgProxy());
        proxy.putMethodProxy("getDataNetworkTypeForSubscriber", new ReplacePosPkgProxy(1));
        proxy.putMethodProxy("getNetworkTypeForSubscriber", new ReplacePosPkgProxy(1));
        proxy.putMethodProxy("getVoiceNetworkTypeForSubscriber", new ReplacePosPkgProxy(1));
        proxy.putMethodProxy("getCellLocation", new ReplaceFirstPkgProxy());
        proxy.putMethodProxy("getAllCellInfo", new ReplaceFirstPkgProxy());
        proxy.putMethodProxy("getNeighboringCellInfo", new ReplaceFirstPkgProxy());
        proxy.putMethodProxy("getLine1NumberForDisplay", new ReplacePosPkgProxy(1));
        proxy.putMethodProxy("getLine1AlphaTagForDisplay", new ReplacePosPkgProxy(1));
        proxy.putMethodProxy("getVisualVoicemailSettings", new ReplaceFirstPkgProxy());
        proxy.putMethodProxy("getVisualVoicemailPackageName", new ReplaceFirstPkgProxy());
        // ReplaceLastPkgProxy walks back from the last argument to the first String above index 0.
        // With args [0, "pkg"] it stops at 1; with no such String it ends at 0 and rewrites that
        // slot. Null args are left untouched.
        proxy.putMethodProxy("isDataEnabled", new ReplaceLastPkgProxy());
        // Position 3 is the highest used anywhere in this table.
        proxy.putMethodProxy("getServiceStateForSubscriber", new ReplacePosPkgProxy(3));
        // requestCellInfoUpdate and getForbiddenPlmns are the two entries at position 2.
        proxy.putMethodProxy("requestCellInfoUpdate", new ReplacePosPkgProxy(2));
        proxy.putMethodProxy("getForbiddenPlmns", new ReplacePosPkgProxy(2));
        proxy.putMethodProxy("getEmergencyNumberList", new ReplaceFirstPkgProxy());
        proxy.putMethodProxy("isEmergencyNumber", new ReplaceLastPkgProxy());
    }
}
