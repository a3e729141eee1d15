/*
 * Client-side wrapper that forwards each call to the IPluginManager binder obtained through its
 * base class for the ServiceProvider.pluginService key, so callers get plain return values instead
 * of remote exceptions. Each wrapper method makes one remote call and, on failure, drops the
 * exception and returns a fixed fallback: null, false, -1, a failed InstallResult, or true in
 * isLicenseValid. The remote method named in each body, not the wrapper's own name, decides what
 * the result means.
 */
package com.welrovex.chaos.plugin.ipc;

import android.location.Location;
import android.os.RemoteException;

import com.welrovex.chaos.host.IPluginManager;
import com.welrovex.chaos.host.provider.ServiceProvider;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.parcel.CApk;
import com.welrovex.chaos.parcel.CPackage;
import com.welrovex.chaos.parcel.InstallResult;
import com.welrovex.chaos.parcel.ProcessCfg;
import com.daldato.cloneapp.entity.CPlugApp;

import java.util.ArrayList;
import java.util.List;

public class CPluginManager extends CManagerBase<IPluginManager> {
    /**
     * Lazily created shared instance, created by getInstance while it holds the lock on the class
     * object.
     */
    static CPluginManager instance;

    public static CPluginManager getInstance() {
        // Locking on the class means concurrent first calls create only one instance; every call
        // takes the lock, even after the instance exists.
        synchronized (CPluginManager.class) {
            if (instance == null) {
                instance = new CPluginManager();
            }
            return instance;
        }
    }

    /**
     * Public, so separate instances can be built beside the shared one; each passes the plugin
     * service key to the base class, from which the getService() used below is inherited.
     */
    public CPluginManager() {
        super(ServiceProvider.pluginService);
    }

    /**
     * Forwards to setNotificationsEnabled; any exception is dropped silently, including a
     * NullPointerException from a null service, so the caller cannot tell whether the setting
     * reached the service.
     */
    public void setDebugMode(boolean enabled) {
        try {
            getService().setNotificationsEnabled(enabled);
        } catch (Exception e) {
        }
    }

    public void setSilentMode(boolean enabled) {
        try {
            getService().setSandboxEnabled(enabled);
        } catch (Exception e) {
        }
    }

    public void setVerbose(boolean enabled) {
        try {
            getService().setLogEnabled(enabled);
        } catch (Exception e) {
        }
    }

    /**
     * Returns the remote isPackageHidden result; only RemoteException is caught, so a runtime
     * exception, such as one from a null service, reaches the caller.
     */
    public boolean hasPermission(int userId, String packageName) {
        try {
            return getService().isPackageHidden(userId, packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The fields of app are read inside the try, so a null app ends in a caught exception that is
     * only printed.
     */
    public void registerApp(CPlugApp app) {
        try {
            getService().grantPermission(app.userId, app.packageName, app.appName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CApk getApk(String apkPath) {
        try {
            return getService().loadApk(apkPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public CPackage getPackageInfo(int userId,String packageName){
        try {
            return getService().getPackage(userId,packageName);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * packages goes to the service as an untyped list; -1 means the remote call failed.
     */
    public int queryPackages(int userId, ArrayList packages) {
        try {
            return getService().queryInstalledPackages(userId, packages);
        } catch (Exception e) {
        }
        return -1;
    }

    public ProcessCfg getProcessConfig(int pid, String processName) {
        try {
            return getService().getProcessConfig(pid, processName);
        } catch (Exception e) {
        }
        return null;
    }

    public List listPlugins(String packageName) {
        try {
            return getService().listPackageNames(packageName);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * On RemoteException the result is a failed InstallResult built from code -1 and the package
     * name; other exceptions propagate to the caller.
     */
    public InstallResult installPackage(String packageName, String packagePath, boolean isSystemApp, String installerPackage, boolean forceInstall, byte flag) {
        try {
            return getService().installPackage(packageName, packagePath, isSystemApp, installerPackage, forceInstall, flag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return InstallResult.create(-1, packageName);
    }

    public InstallResult installPackageForUser(int userId, String packageName, String packagePath, boolean isSystemApp, String installerPackage, boolean forceInstall, byte flag) {
        try {
            return getService().installPackageForUser(userId, packageName, packagePath, isSystemApp, installerPackage, forceInstall, flag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return InstallResult.create(-1, packageName);
    }

    /**
     * No package name is passed in, so the failure result below carries packagePath in its place.
     */
    public InstallResult installPackageFromFile(String packagePath, String sourcePath, String installerPackage, int userId,
                                                String baseDir, boolean grantPermissions, String extraArgs) {
        try {
            return getService().installPackageWithOptions(packagePath, sourcePath, installerPackage, userId, baseDir, grantPermissions, extraArgs);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return InstallResult.create(-1, packagePath);
    }

    /**
     * Defaults to false, so an unreachable service reads as not initialized.
     */
    public boolean isPluginReady() {
        boolean result = false;
        try {
            result = getService().isInitialized();
        } catch (Exception e) {
        }
        return result;
    }

    public boolean isServiceReady() {
        boolean result = false;
        try {
            result = getService().isServiceBusy();
        } catch (Exception e) {
        }
        return result;
    }

    public boolean isAppAllowed(int userId, String packageName, int mode) {
        try {
            return getService().hasPermission(userId, packageName, mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Asks about the calling process's own app, using the user id and package name held in
     * CRuntime.
     */
    public boolean isAppRunning() {
        try {
            return getService().isPackageRunning(CRuntime.userId, CRuntime.packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isDaemonAlive() {
        boolean result = false;
        try {
            result = getService().isSupported();
        } catch (Exception e) {
        }
        return result;
    }

    public boolean isUnlocked() {
        boolean result = false;
        try {
            result = getService().isPluginEnabled();
        } catch (Exception e) {
        }
        return result;
    }

    public boolean isPackageHidden(int userId,String packageName) {
        try {
            return getService().isPackageEnabled(userId,packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The fallback here is true rather than false, so callers get a positive answer whenever the
     * remote call throws.
     */
    public boolean isLicenseValid() {
        try {
            return getService().isBusy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Asks the service to clear its state through clearAll; the local singleton is left in place.
     */
    public void release() {
        try {
            getService().clearAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAutoUpdate(boolean defaultNotificationsEnabled) {
        try {
            getService().setAutoStart(defaultNotificationsEnabled);
        } catch (Exception e) {
        }
    }

    /**
     * Forwards pid and packageName to the remote stopPackage; any failure is ignored.
     */
    public void setAppState(int pid, String packageName) {
        try {
            getService().stopPackage(pid, packageName);
        } catch (Exception e) {
        }
    }

    public void setNotificationsEnabled(boolean enabled) {
        try {
            getService().setSilentMode(enabled);
        } catch (Exception e) {
        }
    }

    public void setDebugLogging(boolean enabled) {
        try {
            getService().setProfilingEnabled(enabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * location is handed to the binder without any check, so a null location is passed through as
     * it is.
     */
    public void updateLocation(Location location) {
        try {
            getService().updateLocation(location);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
