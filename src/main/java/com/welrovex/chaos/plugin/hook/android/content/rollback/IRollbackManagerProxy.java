/*
 * Builds a BinderProxy over "rollback" from the IRollbackManager stub and gives the two
 * rollback-list queries a ResultProxy holding null. installIfSupported constructs and discards an
 * instance without a check of its own, so any support test lies in the ServiceInterface or
 * BinderProxy code.
 */
package com.welrovex.chaos.plugin.hook.android.content.rollback;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;
import com.welrovex.chaos.plugin.hook.base.ServiceInterface;

/**
 * Hooks the "rollback" service where it exists: rollback lists are not shown to clones.
 */
public class IRollbackManagerProxy extends BinderProxy {

    static String serviceName = "rollback";

    public IRollbackManagerProxy() {
        super(ServiceInterface.get("android.content.rollback.IRollbackManager$Stub", serviceName), serviceName);
    }

    public static void installIfSupported() {
        new IRollbackManagerProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
        putMethodProxy("getAvailableRollbacks", new ResultProxy(null));
        putMethodProxy("getRecentlyCommittedRollbacks", new ResultProxy(null));
    }
}
