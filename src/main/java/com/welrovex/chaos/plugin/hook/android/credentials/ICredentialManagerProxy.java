/*
 * Builds a BinderProxy over the "credential" service, typed by the ICredentialManager stub, and
 * hands four methods to ReplaceLastPkgProxy. install constructs and discards an instance, so its
 * effect comes from the BinderProxy constructor.
 */
package com.welrovex.chaos.plugin.hook.android.credentials;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceLastPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ServiceInterface;

/**
 * Hooks the "credential" service.
 */
public class ICredentialManagerProxy extends BinderProxy {

    static String serviceName = "credential";

    public ICredentialManagerProxy() {
        super(ServiceInterface.get("android.credentials.ICredentialManager$Stub", serviceName), serviceName);
    }

    public static void install() {
        new ICredentialManagerProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
        // The get, create, clear and provider-enabled calls share one handler type, each with its
        // own instance.
        putMethodProxy("executeGetCredential", new ReplaceLastPkgProxy());
        putMethodProxy("executeCreateCredential", new ReplaceLastPkgProxy());
        putMethodProxy("clearCredentialState", new ReplaceLastPkgProxy());
        putMethodProxy("isEnabledCredentialProviderService", new ReplaceLastPkgProxy());
    }
}
