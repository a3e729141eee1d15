package unnamed;

import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.welrovex.chaos.host.IPluginManager;
import com.welrovex.chaos.os.CEnvironment;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.parcel.CApk;
import com.welrovex.chaos.parcel.CPackage;
import com.welrovex.chaos.parcel.InstallResult;
import com.welrovex.chaos.parcel.ProcessCfg;

import java.util.ArrayList;
import java.util.List;

/**
 * The binder side of the engine's plugin manager ("chaos.service.plugin"). Callers in this process
 * get the manager itself as their IChaosManager; each IChaosManager call goes to the manager's
 * method of the same signature. Remote callers reach the same methods through onTransact, whose
 * codes follow the order of IChaosManager. The hook layer (CPluginManager, in a clone's process or
 * this one) calls the same binder as IPluginManager: calls carrying IPluginManager's token go to
 * pluginService, which answers from this manager's installed clones and installs through it.
 */
public abstract class PluginManagerStub extends Binder implements IChaosManager {
    public static final String DESCRIPTOR = "com.welrovex.chaos.host.IPluginManager";

    public abstract void initStub();

    public abstract void setStubLocation(Location location);

    public abstract boolean updatePluginInfo(byte flags, int userId, String pkg, String name);

    public abstract CloneConfig installPlugin(int userId, String pkg, String name, boolean exist, String srcDir, boolean moudle, byte flags, byte filter);

    public abstract StyleTableParcelable getPluginChanges(int version);

    public abstract boolean isDarkModeOn();

    public abstract void setDarkMode(boolean enabled);

    public abstract boolean hasPlugin(int userId, String pkg);

    public abstract CloneConfig installPluginSafe(String pkg, String name, boolean m, String srcDir, boolean b, byte flags, byte filter);

    public abstract ArrayList<String> getSharedUserPackages(String pkg);

    public abstract boolean isPluginEnabled(int userId, String pkg);

    public abstract void setManagerEnabled(boolean enabled);

    public abstract void setCloneCheckDisabled(boolean disabled);

    public abstract boolean isCloneCheckConfigured();

    public abstract void addDeviceConfig(int userId, String pkg);

    public abstract CloneConfig registerPlugin(String pkg, String appName, String label, int versionCode, String versionName, boolean is64Bit, String abi, byte flags);

    public abstract boolean uninstallPlugin(int userId, String pkg);

    public abstract PluginDeviceInfo getPluginConfig(int userId, String pkg);

    public abstract boolean hasNewerVersion(int userId, int aliasId, String pkg);

    public abstract PluginInfo getPlugin(int userId, String pkg);

    public abstract InstalledPackage getInstalledPackage(String pkg);

    /** IPluginManager over this manager: the clones' queries and installs go to it, the rest get Default's answers. */
    public final IPluginManager.Stub pluginService = new IPluginManager.Stub() {
        @Override
        public CPackage getPackage(int userId, String packageName) {
            PluginInfo plugin = getPlugin(userId, packageName);
            return plugin == null ? null : new CPackage(plugin.userId, plugin.pkg, plugin.name, plugin.time, plugin.hidden,
                    plugin.independent, plugin.extraFlag, plugin.state, plugin.realPath, plugin.locked);
        }

        /** Fills packages with every installed clone unless version is the current one; returns the current version. */
        @Override
        public int queryInstalledPackages(int version, List packages) {
            StyleTableParcelable changes = getPluginChanges(version);
            if (changes == null) {
                return version;
            }
            for (Object item : changes.items) {
                PluginLiteInfo plugin = (PluginLiteInfo) item;
                packages.add(new CPackage(plugin.userId, plugin.pkg, plugin.name, plugin.time, plugin.hidden,
                        plugin.independent, plugin.extraFlag, plugin.state, plugin.realPath, plugin.locked));
            }
            return changes.version;
        }

        @Override
        public ProcessCfg getProcessConfig(int userId, String packageName) {
            PluginDeviceInfo config = getPluginConfig(userId, packageName);
            ProcessCfg result = new ProcessCfg();
            result.persistent = config.enabled;
            result.foreground = config.gmsReady;
            result.standalone = config.flagD;
            return result;
        }

        @Override
        public List listPackageNames(String sharedUserId) {
            return getSharedUserPackages(sharedUserId);
        }

        @Override
        public boolean isPackageEnabled(int userId, String packageName) {
            return PluginManagerStub.this.isPluginEnabled(userId, packageName);
        }

        @Override
        public void updateLocation(Location location) {
            setStubLocation(location);
        }

        @Override
        public void setNotificationsEnabled(boolean enabled) {
        }

        @Override
        public void setSandboxEnabled(boolean enabled) {
        }

        @Override
        public void setLogEnabled(boolean enabled) {
        }

        @Override
        public boolean isPackageHidden(int userId, String packageName) {
            return false;
        }

        @Override
        public void grantPermission(int userId, String packageName, String appName) {
        }

        @Override
        public CApk loadApk(String packageName) {
            InstalledPackage installed = getInstalledPackage(packageName);
            if (installed == null) {
                return null;
            }
            CApk apk = new CApk();
            apk.packageName = installed.packageName;
            try {
                // a clone that is not independent runs from the device's APK and the engine's library folder
                apk.apkPath = CRuntime.appContext.getPackageManager().getApplicationInfo(packageName, 0).publicSourceDir;
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
            apk.versionCode = installed.versionCode;
            apk.versionName = installed.versionName;
            apk.useLib = installed.is64Bit;
            apk.customLibDir = CEnvironment.getPackageLibDir(packageName).getAbsolutePath();
            return apk;
        }

        @Override
        public InstallResult installPackage(String packageName, String packagePath, boolean isSystemApp, String installerPackage, boolean forceInstall, byte flag) {
            return toResult(installPluginSafe(packageName, packagePath, isSystemApp, installerPackage, forceInstall, flag, (byte) 0));
        }

        @Override
        public InstallResult installPackageForUser(int userId, String packageName, String packagePath, boolean isSystemApp, String installerPackage, boolean forceInstall, byte flag) {
            return null;
        }

        @Override
        public InstallResult installPackageWithOptions(String packagePath, String sourcePath, String installerPackage, int userId, String baseDir, boolean grantPermissions, String extraArgs) {
            return toResult(registerPlugin(packagePath, sourcePath, installerPackage, userId, baseDir, grantPermissions, extraArgs, (byte) 0));
        }

        @Override
        public boolean isInitialized() {
            return false;
        }

        @Override
        public boolean isServiceBusy() {
            return false;
        }

        @Override
        public boolean hasPermission(int userId, String packageName, int mode) {
            return false;
        }

        @Override
        public boolean isPackageRunning(int userId, String packageName) {
            return false;
        }

        @Override
        public boolean isSupported() {
            return false;
        }

        @Override
        public boolean isPluginEnabled() {
            return false;
        }

        @Override
        public boolean isBusy() {
            return false;
        }

        @Override
        public void clearAll() {
        }

        @Override
        public void setAutoStart(boolean enabled) {
        }

        @Override
        public void stopPackage(int pid, String packageName) {
        }

        @Override
        public void setSilentMode(boolean enabled) {
        }

        @Override
        public void setProfilingEnabled(boolean enabled) {
        }
    };

    /** An install's outcome as IPluginManager callers read it: code, user, whether updated, time and message. */
    static InstallResult toResult(CloneConfig config) {
        return new InstallResult(config.resultCode, config.userId, config.updated, config.installTime, config.appName);
    }

    // ---- IChaosManager, as the app's code calls it ----

    @Override
    public boolean checkOperation(byte operation, int userId, String first, String second) {
        return updatePluginInfo(operation, userId, first, second);
    }

    @Override
    public boolean checkPermission(int userId, int code, String name) {
        return hasNewerVersion(userId, code, name);
    }

    @Override
    public boolean checkUidPackage(int userId, String packageName) {
        return isPluginEnabled(userId, packageName);
    }

    /** The storage page's "Clear data": the clone's data folders go, the clone stays. */
    @Override
    public void clearData(int userId, String packageName) {
        com.welrovex.chaos.os.CEnvironment.removePackageData(userId, packageName);
    }

    @Override
    public void onCloneInstalled(int userId, String packageName) {
        addDeviceConfig(userId, packageName);
    }

    @Override
    public PluginInfo getInstalledInfo(int userId, String packageName) {
        return getPlugin(userId, packageName);
    }

    @Override
    public StyleTableParcelable getPackageSettings(int userId) {
        return getPluginChanges(userId);
    }

    @Override
    public PluginDeviceInfo getServiceRecord(int userId, String packageName) {
        return getPluginConfig(userId, packageName);
    }

    @Override
    public InstalledPackage getUserInfo(String name) {
        return getInstalledPackage(name);
    }

    @Override
    public boolean hasPackage(int userId, String packageName) {
        return hasPlugin(userId, packageName);
    }

    @Override
    public boolean isAllowed(int userId, String packageName) {
        return uninstallPlugin(userId, packageName);
    }

    @Override
    public boolean isReady() {
        return isDarkModeOn();
    }

    @Override
    public boolean isSupported() {
        return isCloneCheckConfigured();
    }

    @Override
    public ArrayList listPackages(String name) {
        return getSharedUserPackages(name);
    }

    @Override
    public void reset() {
        initStub();
    }

    @Override
    public CloneConfig resolveActivity(String first, String second, String third, int number, String fourth, boolean flag, String fifth, byte mode) {
        return registerPlugin(first, second, third, number, fourth, flag, fifth, mode);
    }

    @Override
    public CloneConfig resolveIntent(String first, String second, boolean firstFlag, String third, boolean secondFlag, byte firstMode, byte secondMode) {
        return installPluginSafe(first, second, firstFlag, third, secondFlag, firstMode, secondMode);
    }

    @Override
    public CloneConfig queryInfo(int userId, String first, String second, boolean firstFlag, String third, boolean secondFlag, byte firstMode, byte secondMode) {
        return installPlugin(userId, first, second, firstFlag, third, secondFlag, firstMode, secondMode);
    }

    @Override
    public void setDebugMode(boolean enabled) {
        setDarkMode(enabled);
    }

    @Override
    public void setEnabled(boolean enabled) {
        setManagerEnabled(enabled);
    }

    @Override
    public void setSilent(boolean enabled) {
        setCloneCheckDisabled(enabled);
    }

    @Override
    public void updateLocation(Location location) {
        setStubLocation(location);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    private static void writeResult(Parcel reply, android.os.Parcelable value) {
        if (value == null) {
            reply.writeInt(0);
        } else {
            reply.writeInt(1);
            value.writeToParcel(reply, 1);
        }
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
            // An IPluginManager call (its Proxy, in-process as well, since this object is no IPluginManager)
            int position = data.dataPosition();
            boolean pluginCall = true;
            try {
                data.enforceInterface(pluginService.getInterfaceDescriptor());
            } catch (SecurityException e) {
                pluginCall = false;
            }
            data.setDataPosition(position);
            if (pluginCall) {
                return pluginService.onTransact(code, data, reply, flags);
            }
        }
        if (code < FIRST_CALL_TRANSACTION || code > FIRST_CALL_TRANSACTION + 20) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        switch (code - FIRST_CALL_TRANSACTION) {
            case 0:
                reply.writeNoException();
                reply.writeInt(checkOperation(data.readByte(), data.readInt(), data.readString(), data.readString()) ? 1 : 0);
                return true;
            case 1:
                reply.writeNoException();
                reply.writeInt(checkPermission(data.readInt(), data.readInt(), data.readString()) ? 1 : 0);
                return true;
            case 2:
                reply.writeNoException();
                reply.writeInt(checkUidPackage(data.readInt(), data.readString()) ? 1 : 0);
                return true;
            case 3:
                clearData(data.readInt(), data.readString());
                reply.writeNoException();
                return true;
            case 4: {
                PluginInfo info = getInstalledInfo(data.readInt(), data.readString());
                reply.writeNoException();
                writeResult(reply, info);
                return true;
            }
            case 5: {
                StyleTableParcelable settings = getPackageSettings(data.readInt());
                reply.writeNoException();
                writeResult(reply, settings);
                return true;
            }
            case 6: {
                PluginDeviceInfo record = getServiceRecord(data.readInt(), data.readString());
                reply.writeNoException();
                writeResult(reply, record);
                return true;
            }
            case 7: {
                InstalledPackage installed = getUserInfo(data.readString());
                reply.writeNoException();
                writeResult(reply, installed);
                return true;
            }
            case 8:
                reply.writeNoException();
                reply.writeInt(hasPackage(data.readInt(), data.readString()) ? 1 : 0);
                return true;
            case 9:
                reply.writeNoException();
                reply.writeInt(isAllowed(data.readInt(), data.readString()) ? 1 : 0);
                return true;
            case 10:
                reply.writeNoException();
                reply.writeInt(isReady() ? 1 : 0);
                return true;
            case 11:
                reply.writeNoException();
                reply.writeInt(isSupported() ? 1 : 0);
                return true;
            case 12: {
                ArrayList list = listPackages(data.readString());
                reply.writeNoException();
                reply.writeStringList(list);
                return true;
            }
            case 13:
                reset();
                reply.writeNoException();
                return true;
            case 14: {
                CloneConfig result = resolveActivity(data.readString(), data.readString(), data.readString(), data.readInt(),
                        data.readString(), data.readInt() != 0, data.readString(), data.readByte());
                reply.writeNoException();
                writeResult(reply, result);
                return true;
            }
            case 15: {
                CloneConfig result = resolveIntent(data.readString(), data.readString(), data.readInt() != 0, data.readString(),
                        data.readInt() != 0, data.readByte(), data.readByte());
                reply.writeNoException();
                writeResult(reply, result);
                return true;
            }
            case 16: {
                CloneConfig result = queryInfo(data.readInt(), data.readString(), data.readString(), data.readInt() != 0,
                        data.readString(), data.readInt() != 0, data.readByte(), data.readByte());
                reply.writeNoException();
                writeResult(reply, result);
                return true;
            }
            case 17:
                setDebugMode(data.readInt() != 0);
                reply.writeNoException();
                return true;
            case 18:
                setEnabled(data.readInt() != 0);
                reply.writeNoException();
                return true;
            case 19:
                setSilent(data.readInt() != 0);
                reply.writeNoException();
                return true;
            case 20:
                updateLocation(data.readInt() != 0 ? Location.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
