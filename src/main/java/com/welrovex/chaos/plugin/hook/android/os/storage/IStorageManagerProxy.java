/*
 * Intercepts the storage manager binder published as "mount" and plants the proxied interface in
 * StorageManager.sStorageManager, so StorageManager's own calls go through it. The install method
 * stops quietly if the proxy has no interface or the reflected static field is absent. mkdirs
 * creates the directory in this process, and getVolumeList rewrites the uid (before T) and the
 * package to the host's. From Pie, getAllocatableBytes and allocateBytes are routed through
 * ReplaceLastPkgProxy.
 */
package com.welrovex.chaos.plugin.hook.android.os.storage;

import android.os.IInterface;

import androidx.annotation.RequiresApi;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceLastPkgProxy;
import com.welrovex.chaos.tools.compat.BuildCompat;

import java.io.File;
import java.lang.reflect.Method;

import ref.RefStaticField;
import ref.android.os.storage.IStorageManager;
import ref.android.os.storage.StorageManager;

/**
 * StorageManager.sStorageManager --> IStorageManager
 */
@RequiresApi
public class IStorageManagerProxy extends BinderProxy {

    public static String serviceName = "mount";

    public IStorageManagerProxy() {
        super(IStorageManager.Stub.asInterface, serviceName);
        addExtraMethod("getVolumeList");
    }

    public static void install() {
        BinderProxy proxy = new IStorageManagerProxy();
        IInterface service = proxy.getProxyInterface();
        if (service == null) {
            return;
        }
        // The reflected static field can be null when StorageManager on this platform does not
        // have it, in which case the proxy stays created but is not installed there.
        RefStaticField<IInterface> sStorageManager = StorageManager.sStorageManager;
        if (sStorageManager == null) {
            return;
        }
        sStorageManager.set(service);
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
        // Creates the requested directory directly instead of asking the service.
        putMethodProxy("mkdirs", new MethodProxy() {
            @Override
            public boolean beforeInvoke(Object who, Method method, Object[] args) {
                // Unlike the legacy mount variant, there is no check on the argument shape, so
                // args[1] must be a String path.
                File file = new File((String) args[1]);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // From Q the result is null. Before Q it is 0 if the directory exists after the
                // attempt and -1 otherwise, so a path whose parent cannot be written yields -1.
                return setResult(BuildCompat.isQ() ? null : (file.exists() ? 0 : -1));
            }
        });

        putMethodProxy("getVolumeList", new MethodProxy() {
            @Override
            public boolean beforeInvoke(Object who, Method method, Object[] args) {
                if (args.length >= 2 && args[0] instanceof Integer && args[1] instanceof String) {
                    if (!BuildCompat.isT()) {
                        args[0] = CRuntime.uid;
                    }
                    args[1] = getHostPackageName();
                }
                return super.beforeInvoke(who, method, args);
            }
        });

        if (BuildCompat.isPie()) {


            putMethodProxy("getAllocatableBytes", new ReplaceLastPkgProxy());
            putMethodProxy("allocateBytes", new ReplaceLastPkgProxy());
        }
    }
}
