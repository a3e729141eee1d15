package unnamed;

import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * The binder side of the engine's plugin manager ("chaos.service.plugin"). Callers in this process
 * get the manager itself as their IChaosManager; each IChaosManager call goes to the manager's
 * method of the same signature. Remote callers reach the same methods through onTransact, whose
 * codes follow the order of IChaosManager.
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

    @Override
    public void clearData(int userId, String packageName) {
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
