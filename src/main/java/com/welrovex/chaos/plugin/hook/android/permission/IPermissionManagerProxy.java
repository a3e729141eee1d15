/*
 * On Android R and later, routes permission-manager calls through a proxy; below R install does
 * nothing. install first disables the platform permission cache, then creates the proxy. It writes
 * the proxy interface into the application package manager's mPermissionManager and into
 * ActivityThread's static sPermissionManager. The interceptors answer permission checks for plugin
 * packages from CPackageManager and replace package arguments at fixed positions. Mutation calls
 * such as addPermission, removePermission and listener registration are given fixed ResultProxy
 * values.
 */
package com.welrovex.chaos.plugin.hook.android.permission;

import android.content.pm.PackageManager;
import android.os.IInterface;

import androidx.annotation.RequiresApi;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceFirstPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;
import com.welrovex.chaos.plugin.ipc.CPackageManager;
import com.welrovex.chaos.tools.compat.BuildCompat;

import java.lang.reflect.Method;

import ref.RefField;
import ref.RefStaticField;
import ref.RefStaticMethod;
import ref.android.app.ActivityThread;
import ref.android.app.ApplicationPackageManagerR;
import ref.android.permission.IPermissionManager;
import ref.android.permission.PermissionManager;

@RequiresApi
public class IPermissionManagerProxy extends BinderProxy {
    public static String serviceName = "permissionmgr";

    public IPermissionManagerProxy() {
        super(IPermissionManager.Stub.asInterface, serviceName);
    }

    public static void install() {
        if (BuildCompat.isR()) {
            RefStaticMethod disablePermissionCache = PermissionManager.disablePermissionCache;
            if (disablePermissionCache != null) {
                // Disabling the permission cache keeps checks from being answered by a client-side
                // cache instead of passing through the binder proxy installed below.
                disablePermissionCache.invoke();
            }

            PackageManager pm = CRuntime.getPackageManager();
            IPermissionManagerProxy proxy = new IPermissionManagerProxy();
            IInterface service = proxy.getProxyInterface();
            if (service == null) {
                return;
            }
            // The two fields are set independently. A null reflection handle skips only that
            // field, and nothing is set if the proxy interface is null.
            RefField<IInterface> mPermissionManager = ApplicationPackageManagerR.mPermissionManager;
            if (mPermissionManager != null) {
                mPermissionManager.set(pm, service);
            }


            RefStaticField<IInterface> sPermissionManager = ActivityThread.sPermissionManager;
            if (sPermissionManager != null) {
                sPermissionManager.set(service);
            }
        }
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
        putMethodProxy("checkPermission", new CheckPermission());
        putMethodProxy("checkDeviceIdentifierAccess", new ReplaceFirstPkgProxy());
        putMethodProxy("isPermissionRevokedByPolicy", new ReplaceFirstPkgProxy());
        // Each of these is registered with a fixed value: Boolean.TRUE for addPermission and null
        // for the others.
        putMethodProxy("addOnPermissionsChangeListener", new ResultProxy(null));
        putMethodProxy("addPermission", new ResultProxy(Boolean.TRUE));
        putMethodProxy("removePermission", new ResultProxy(null));
        putMethodProxy("updatePermissionFlags", new ResultProxy(null));
        putMethodProxy("updatePermissionFlagsForAllApps", new ResultProxy(null));

        // The package argument sits at index 0 on S and later and at index 1 before, so the
        // position passed to ReplacePosPkgProxy follows the API level.
        putMethodProxy("shouldShowRequestPermissionRationale", new ReplacePosPkgProxy(BuildCompat.isS() ? 0 : 1));
        putMethodProxy("getPermissionRequestState", new ReplaceFirstPkgProxy());
    }

    /**
     * Answers checkPermission for plugin packages from CPackageManager and leaves other packages
     * to the base handling. The overload is chosen by argument count: three arguments are
     * (permission, packageName, userId), while four put the package name first and the permission
     * second. For example, (perm, pkg, 0) with pkg a plugin package sets the plugin manager's
     * result and returns true.
     */
    private static class CheckPermission extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            //checkPermission(String permission, String packageName, int userId)
            if (args != null && args.length == 3) {
                String packageName = (String) args[1];
                String permission = (String) args[0];
                if (isPluginPackage(packageName)) {
                    setResult(CPackageManager.getPackageManager().checkPermission(permission, packageName));
                    return true;
                }
            } else if (args != null && args.length == 4) {
                // package name first, permission second
                String packageName = (String) args[0];
                String permission = (String) args[1];
                if (isPluginPackage(packageName)) {
                    setResult(CPackageManager.getPackageManager().checkPermission(permission, packageName));
                    return true;
                }
            }
            return super.beforeInvoke(who, method, args);
        }
    }
}
