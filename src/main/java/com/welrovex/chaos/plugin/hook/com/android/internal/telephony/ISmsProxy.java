/*
 * Hooks the "isms" service. All twelve registered methods get a ReplacePosPkgProxy: eleven with
 * position 1, and setSmscAddressOnIccEfForSubscriber with position 2. No ReplaceFirstPkgProxy or
 * fixed result is used here.
 */
package com.welrovex.chaos.plugin.hook.com.android.internal.telephony;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ServiceInterface;

/**
 * Hooks the "isms" service.
 */
public class ISmsProxy extends BinderProxy {

    /**
     * Key that ServiceInterface.get passes to ServiceManager.checkService.
     */
    static String serviceName = "isms";

    public ISmsProxy() {
        super(ServiceInterface.get("com.android.internal.telephony.ISms$Stub", serviceName), serviceName);
    }

    public static void install() {
        new ISmsProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
        // Every position is explicit, so the table depends on each call's argument order staying
        // as written.
        putMethodProxy("getAllMessagesFromIccEfForSubscriber", new ReplacePosPkgProxy(1));
        putMethodProxy("updateMessageOnIccEfForSubscriber", new ReplacePosPkgProxy(1));
        putMethodProxy("copyMessageToIccEfForSubscriber", new ReplacePosPkgProxy(1));
        putMethodProxy("sendDataForSubscriber", new ReplacePosPkgProxy(1));
        putMethodProxy("sendTextForSubscriber", new ReplacePosPkgProxy(1));
        putMethodProxy("sendMultipartTextForSubscriber", new ReplacePosPkgProxy(1));
        putMethodProxy("sendStoredText", new ReplacePosPkgProxy(1));
        putMethodProxy("sendStoredMultipartText", new ReplacePosPkgProxy(1));
        putMethodProxy("createAppSpecificSmsToken", new ReplacePosPkgProxy(1));
        putMethodProxy("createAppSpecificSmsTokenWithPackageInfo", new ReplacePosPkgProxy(1));
        putMethodProxy("getSmscAddressFromIccEfForSubscriber", new ReplacePosPkgProxy(1));
        // The one entry at position 2, a slot later than all the others in this table.
        putMethodProxy("setSmscAddressOnIccEfForSubscriber", new ReplacePosPkgProxy(2));
    }
}
