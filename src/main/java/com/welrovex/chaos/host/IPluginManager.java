package com.welrovex.chaos.host;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.location.Location;
import com.welrovex.chaos.parcel.CApk;
import com.welrovex.chaos.parcel.CPackage;
import com.welrovex.chaos.parcel.InstallResult;
import com.welrovex.chaos.parcel.ProcessCfg;
import java.util.List;

/**
 * Binder contract of the host's plugin service (chaos.service.plugin): installed clones, their install, their per-package options and the engine switches.
 * Stub is the receiving side (to be subclassed), Proxy the sending side for a binder in another
 * process, Default a fallback that does nothing. Stub and Proxy read and write the arguments by
 * position: a change to a signature goes into the interface, Stub.onTransact and Proxy together.
 */
public interface IPluginManager extends IInterface {

    void setNotificationsEnabled(boolean enabled) throws RemoteException;

    void setSandboxEnabled(boolean enabled) throws RemoteException;

    void setLogEnabled(boolean enabled) throws RemoteException;

    boolean isPackageHidden(int userId, String packageName) throws RemoteException;

    void grantPermission(int userId, String packageName, String appName) throws RemoteException;

    CApk loadApk(String apkPath) throws RemoteException;

    CPackage getPackage(int userId, String packageName) throws RemoteException;

    int queryInstalledPackages(int userId, List packages) throws RemoteException;

    ProcessCfg getProcessConfig(int pid, String processName) throws RemoteException;

    List listPackageNames(String packageName) throws RemoteException;

    InstallResult installPackage(String packageName, String packagePath, boolean isSystemApp, String installerPackage, boolean forceInstall, byte flag) throws RemoteException;

    InstallResult installPackageForUser(int userId, String packageName, String packagePath, boolean isSystemApp, String installerPackage, boolean forceInstall, byte flag) throws RemoteException;

    InstallResult installPackageWithOptions(String packagePath, String sourcePath, String installerPackage, int userId, String baseDir, boolean grantPermissions, String extraArgs) throws RemoteException;

    boolean isInitialized() throws RemoteException;

    boolean isServiceBusy() throws RemoteException;

    boolean hasPermission(int userId, String packageName, int mode) throws RemoteException;

    boolean isPackageRunning(int userId, String packageName) throws RemoteException;

    boolean isSupported() throws RemoteException;

    boolean isPluginEnabled() throws RemoteException;

    boolean isPackageEnabled(int userId, String packageName) throws RemoteException;

    boolean isBusy() throws RemoteException;

    void clearAll() throws RemoteException;

    void setAutoStart(boolean enabled) throws RemoteException;

    void stopPackage(int pid, String packageName) throws RemoteException;

    void setSilentMode(boolean enabled) throws RemoteException;

    void setProfilingEnabled(boolean enabled) throws RemoteException;

    void updateLocation(Location location) throws RemoteException;

    abstract class Stub extends Binder implements IPluginManager {
        static final String DESCRIPTOR = "com.welrovex.chaos.host.IPluginManager";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPluginManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPluginManager) {
                return (IPluginManager) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_setNotificationsEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = data.readInt() != 0;
                    this.setNotificationsEnabled(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setSandboxEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = data.readInt() != 0;
                    this.setSandboxEnabled(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setLogEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = data.readInt() != 0;
                    this.setLogEnabled(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isPackageHidden: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    boolean _result = this.isPackageHidden(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_grantPermission: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    this.grantPermission(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_loadApk: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    CApk _result = this.loadApk(_arg0);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getPackage: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    CPackage _result = this.getPackage(_arg0, _arg1);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_queryInstalledPackages: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    List _arg1 = data.readArrayList(getClass().getClassLoader());
                    int _result = this.queryInstalledPackages(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeList(_arg1);
                    return true;
                }
                case TRANSACTION_getProcessConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    ProcessCfg _result = this.getProcessConfig(_arg0, _arg1);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_listPackageNames: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    List _result = this.listPackageNames(_arg0);
                    reply.writeNoException();
                    reply.writeList(_result);
                    return true;
                }
                case TRANSACTION_installPackage: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    boolean _arg2 = data.readInt() != 0;
                    String _arg3 = data.readString();
                    boolean _arg4 = data.readInt() != 0;
                    byte _arg5 = data.readByte();
                    InstallResult _result = this.installPackage(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_installPackageForUser: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    boolean _arg3 = data.readInt() != 0;
                    String _arg4 = data.readString();
                    boolean _arg5 = data.readInt() != 0;
                    byte _arg6 = data.readByte();
                    InstallResult _result = this.installPackageForUser(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_installPackageWithOptions: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    int _arg3 = data.readInt();
                    String _arg4 = data.readString();
                    boolean _arg5 = data.readInt() != 0;
                    String _arg6 = data.readString();
                    InstallResult _result = this.installPackageWithOptions(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_isInitialized: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isInitialized();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isServiceBusy: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isServiceBusy();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_hasPermission: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    boolean _result = this.hasPermission(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isPackageRunning: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    boolean _result = this.isPackageRunning(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isSupported: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isSupported();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isPluginEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isPluginEnabled();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isPackageEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    boolean _result = this.isPackageEnabled(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isBusy: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isBusy();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_clearAll: {
                    data.enforceInterface(DESCRIPTOR);
                    this.clearAll();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAutoStart: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = data.readInt() != 0;
                    this.setAutoStart(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopPackage: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.stopPackage(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setSilentMode: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = data.readInt() != 0;
                    this.setSilentMode(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setProfilingEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = data.readInt() != 0;
                    this.setProfilingEnabled(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateLocation: {
                    data.enforceInterface(DESCRIPTOR);
                    Location _arg0 = (data.readInt() != 0 ? Location.CREATOR.createFromParcel(data) : null);
                    this.updateLocation(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPluginManager {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void setNotificationsEnabled(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    this.remote.transact(TRANSACTION_setNotificationsEnabled, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setSandboxEnabled(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    this.remote.transact(TRANSACTION_setSandboxEnabled, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setLogEnabled(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    this.remote.transact(TRANSACTION_setLogEnabled, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isPackageHidden(int userId, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    this.remote.transact(TRANSACTION_isPackageHidden, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void grantPermission(int userId, String packageName, String appName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    _data.writeString(appName);
                    this.remote.transact(TRANSACTION_grantPermission, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public CApk loadApk(String apkPath) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                CApk _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(apkPath);
                    this.remote.transact(TRANSACTION_loadApk, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0 ? CApk.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public CPackage getPackage(int userId, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                CPackage _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    this.remote.transact(TRANSACTION_getPackage, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0 ? CPackage.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int queryInstalledPackages(int userId, List packages) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeList(packages);
                    this.remote.transact(TRANSACTION_queryInstalledPackages, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readList(packages, getClass().getClassLoader());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public ProcessCfg getProcessConfig(int pid, String processName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ProcessCfg _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(pid);
                    _data.writeString(processName);
                    this.remote.transact(TRANSACTION_getProcessConfig, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0 ? ProcessCfg.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List listPackageNames(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    this.remote.transact(TRANSACTION_listPackageNames, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readArrayList(getClass().getClassLoader());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public InstallResult installPackage(String packageName, String packagePath, boolean isSystemApp, String installerPackage, boolean forceInstall, byte flag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                InstallResult _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(packagePath);
                    _data.writeInt(isSystemApp ? 1 : 0);
                    _data.writeString(installerPackage);
                    _data.writeInt(forceInstall ? 1 : 0);
                    _data.writeByte(flag);
                    this.remote.transact(TRANSACTION_installPackage, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0 ? InstallResult.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public InstallResult installPackageForUser(int userId, String packageName, String packagePath, boolean isSystemApp, String installerPackage, boolean forceInstall, byte flag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                InstallResult _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    _data.writeString(packagePath);
                    _data.writeInt(isSystemApp ? 1 : 0);
                    _data.writeString(installerPackage);
                    _data.writeInt(forceInstall ? 1 : 0);
                    _data.writeByte(flag);
                    this.remote.transact(TRANSACTION_installPackageForUser, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0 ? InstallResult.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public InstallResult installPackageWithOptions(String packagePath, String sourcePath, String installerPackage, int userId, String baseDir, boolean grantPermissions, String extraArgs) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                InstallResult _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packagePath);
                    _data.writeString(sourcePath);
                    _data.writeString(installerPackage);
                    _data.writeInt(userId);
                    _data.writeString(baseDir);
                    _data.writeInt(grantPermissions ? 1 : 0);
                    _data.writeString(extraArgs);
                    this.remote.transact(TRANSACTION_installPackageWithOptions, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0 ? InstallResult.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isInitialized() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_isInitialized, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isServiceBusy() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_isServiceBusy, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean hasPermission(int userId, String packageName, int mode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    _data.writeInt(mode);
                    this.remote.transact(TRANSACTION_hasPermission, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isPackageRunning(int userId, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    this.remote.transact(TRANSACTION_isPackageRunning, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSupported() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_isSupported, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isPluginEnabled() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_isPluginEnabled, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isPackageEnabled(int userId, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    this.remote.transact(TRANSACTION_isPackageEnabled, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isBusy() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_isBusy, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void clearAll() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_clearAll, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setAutoStart(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    this.remote.transact(TRANSACTION_setAutoStart, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopPackage(int pid, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(pid);
                    _data.writeString(packageName);
                    this.remote.transact(TRANSACTION_stopPackage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setSilentMode(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    this.remote.transact(TRANSACTION_setSilentMode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setProfilingEnabled(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    this.remote.transact(TRANSACTION_setProfilingEnabled, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateLocation(Location location) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (location != null) {
                        _data.writeInt(1);
                        location.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_updateLocation, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }

        static final int TRANSACTION_setNotificationsEnabled = FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_setSandboxEnabled = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setLogEnabled = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_isPackageHidden = FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_grantPermission = FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_loadApk = FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getPackage = FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_queryInstalledPackages = FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getProcessConfig = FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_listPackageNames = FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_installPackage = FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_installPackageForUser = FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_installPackageWithOptions = FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_isInitialized = FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_isServiceBusy = FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_hasPermission = FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_isPackageRunning = FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_isSupported = FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_isPluginEnabled = FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_isPackageEnabled = FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_isBusy = FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_clearAll = FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_setAutoStart = FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_stopPackage = FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_setSilentMode = FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_setProfilingEnabled = FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_updateLocation = FIRST_CALL_TRANSACTION + 26;
    }

    class Default implements IPluginManager {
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
        public CApk loadApk(String apkPath) {
            return null;
        }

        @Override
        public CPackage getPackage(int userId, String packageName) {
            return null;
        }

        @Override
        public int queryInstalledPackages(int userId, List packages) {
            return 0;
        }

        @Override
        public ProcessCfg getProcessConfig(int pid, String processName) {
            return null;
        }

        @Override
        public List listPackageNames(String packageName) {
            return null;
        }

        @Override
        public InstallResult installPackage(String packageName, String packagePath, boolean isSystemApp, String installerPackage, boolean forceInstall, byte flag) {
            return null;
        }

        @Override
        public InstallResult installPackageForUser(int userId, String packageName, String packagePath, boolean isSystemApp, String installerPackage, boolean forceInstall, byte flag) {
            return null;
        }

        @Override
        public InstallResult installPackageWithOptions(String packagePath, String sourcePath, String installerPackage, int userId, String baseDir, boolean grantPermissions, String extraArgs) {
            return null;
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
        public boolean isPackageEnabled(int userId, String packageName) {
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

        @Override
        public void updateLocation(Location location) {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
