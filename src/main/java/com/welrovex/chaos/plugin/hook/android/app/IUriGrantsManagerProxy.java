/*
 * Wraps the "uri_grants" service object returned by UriGrantsManager.getService and puts the proxy
 * where the framework looks for it. The proxy interface goes into the singleton's mInstance, and
 * the binder goes into the shared service cache. Three calls get a package argument replaced at a
 * fixed position, and the two persistable-permission calls are given a fixed null result.
 */
package com.welrovex.chaos.plugin.hook.android.app;

import android.os.IInterface;

import androidx.annotation.RequiresApi;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;

import ref.RefStaticMethod;
import ref.android.app.UriGrantsManager;
import ref.android.util.Singleton;

/**
 * android.app.UriGrantsManager
 */
@RequiresApi
public class IUriGrantsManagerProxy extends BinderProxy {
    public IUriGrantsManagerProxy(IInterface base) {
        super(base, "uri_grants");
    }

    public static void installHook() {
        RefStaticMethod<IInterface> getService = UriGrantsManager.getService;
        // The reflected getService can be absent on releases without UriGrantsManager, in which
        // case nothing is hooked.
        if (getService == null) {
            return;
        }
        IInterface base = getService.invoke();
        if (base != null) {
            BinderProxy proxy = new IUriGrantsManagerProxy(base);
            // The singleton field is optional, so the service cache below is still filled when it
            // is missing.
            if (UriGrantsManager.IUriGrantsManagerSingleton != null) {
                Singleton.mInstance.set(UriGrantsManager.IUriGrantsManagerSingleton.get(), proxy.getProxyInterface());
            }
            // Cached under the same "uri_grants" name that getServiceName returns.
            BinderProxy.cacheService("uri_grants", proxy.getBinderImpl());
        }
    }

    @Override
    public String getServiceName() {
        return "uri_grants";
    }

    @Override
    public void addMethodProxies() {
        // The number passed to ReplacePosPkgProxy is the argument index it acts on: index 0 for
        // these two calls and index 2 for grantUriPermissionFromOwner.
        putMethodProxy("getUriPermissions", new ReplacePosPkgProxy(0));
        putMethodProxy("clearGrantedUriPermissions", new ReplacePosPkgProxy(0));
        putMethodProxy("grantUriPermissionFromOwner", new ReplacePosPkgProxy(2));
        putMethodProxy("takePersistableUriPermission", new ResultProxy(null));
        putMethodProxy("releasePersistableUriPermission", new ResultProxy(null));
    }
}
