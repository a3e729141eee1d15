/*
 * Client side of a Binder interface to an installer service in a host process, covering session
 * create, open, label, icon, commit, abandon, query and callback calls. Every method follows the
 * same sequence: obtain a request Parcel and a reply Parcel, write the interface token and then
 * the arguments, and call transact on mRemote with a fixed code. It then calls readException so
 * that an exception raised by the service is rethrown here, reads any result, and recycles both
 * parcels in finally. Argument order and transaction codes must match what the receiving side
 * reads, since nothing in the parcel names the fields.
 */
package unnamed;

import android.content.IntentSender;
import android.content.pm.IPackageInstallerCallback;
import android.content.pm.IPackageInstallerSession;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

public final class PackageInstallerProxy implements PackageInstallerService {
    /**
     * Binder of the remote service. It must be assigned before any call, because every method
     * dereferences it, and asBinder also returns it.
     */
    public IBinder mRemote;

    @Override
    public final int createSession(InstallSessionInfo installInfo, String chaosPackage, String cloneInstallerPkg) throws RemoteException {
        // Parcels come from a shared pool, so the finally block returns both of them even when
        // transact or readException throws.
        Parcel chaos_data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int chaos_result;
        try {
            chaos_data.writeInterfaceToken("com.welrovex.chaos.host.ICPackageInstaller");
            UiUtils.r(chaos_data, installInfo, 0);
            chaos_data.writeString(chaosPackage);
            chaos_data.writeString(cloneInstallerPkg);
            // Code 1 is sent as a two-way call with flags 0, so the thread blocks until the
            // service replies with the int read below.
            mRemote.transact(1, chaos_data, reply, 0);
            reply.readException();
            chaos_result = reply.readInt();
        } finally {
            reply.recycle();
            chaos_data.recycle();
        }
        return chaos_result;
    }

    @Override
    public final void setAppIcon(int sessionId, Bitmap appIcon, String chaosPackage) throws RemoteException {
        Parcel chaos_data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            chaos_data.writeInterfaceToken("com.welrovex.chaos.host.ICPackageInstaller");
            chaos_data.writeInt(sessionId);
            UiUtils.r(chaos_data, appIcon, 0);
            chaos_data.writeString(chaosPackage);
            // The session id goes first, then the icon, then the package, the same order
            // setAppLabel uses except that the icon is passed through UiUtils.r.
            mRemote.transact(2, chaos_data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            chaos_data.recycle();
        }
    }

    @Override
    public final void setAppLabel(int sessionId, String label, String chaosPackage) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.welrovex.chaos.host.ICPackageInstaller");
            _data.writeInt(sessionId);
            _data.writeString(label);
            _data.writeString(chaosPackage);
            mRemote.transact(3, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final void abandonSession(int sessionId, String chaosPackage) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.welrovex.chaos.host.ICPackageInstaller");
            _data.writeInt(sessionId);
            _data.writeString(chaosPackage);
            mRemote.transact(4, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final IPackageInstallerSession openSession(int sessionId, String chaosPackage) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        IPackageInstallerSession _result;
        try {
            _data.writeInterfaceToken("com.welrovex.chaos.host.ICPackageInstaller");
            _data.writeInt(sessionId);
            _data.writeString(chaosPackage);
            mRemote.transact(5, _data, _reply, 0);
            _reply.readException();
            // A null binder in the reply gives a null session, because the AIDL asInterface
            // returns null for a null binder.
            _result = IPackageInstallerSession.Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public final SessionInfo getSessionInfo(int sessionId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        SessionInfo _result;
        try {
            _data.writeInterfaceToken("com.welrovex.chaos.host.ICPackageInstaller");
            _data.writeInt(sessionId);
            mRemote.transact(6, _data, _reply, 0);
            _reply.readException();
            // The service writes a presence marker before the session info. A value of 0 yields
            // null, and any other value means a SessionInfo follows in the reply.
            if (0 != _reply.readInt()) {
                _result = (SessionInfo) SessionInfo.CREATOR.createFromParcel(_reply);
            } else {
                _result = null;
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public final ArrayList<SessionInfo> getAllSessions() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.welrovex.chaos.host.ICPackageInstaller");
            mRemote.transact(7, _data, _reply, 0);
            _reply.readException();
            // Returning inside try works because the list is fully built from the reply before
            // finally recycles it. A negative length in the reply yields null rather than an empty
            // list.
            return _reply.createTypedArrayList(SessionInfo.CREATOR);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final ArrayList<SessionInfo> getSessionsByPackage(String chaosPackage) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.welrovex.chaos.host.ICPackageInstaller");
            _data.writeString(chaosPackage);
            mRemote.transact(8, _data, _reply, 0);
            _reply.readException();
            return _reply.createTypedArrayList(SessionInfo.CREATOR);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final void registerCallback(IPackageInstallerCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.welrovex.chaos.host.ICPackageInstaller");
            // Writing the callback as a strong binder lets the service call back into this
            // process. Code 10 registers it, and code 9 in unregisterCallback removes it.
            _data.writeStrongInterface(callback);
            mRemote.transact(10, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final void setSessionFlag(int sessionId, boolean usedObb) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.welrovex.chaos.host.ICPackageInstaller");
            _data.writeInt(sessionId);
            // The boolean is sent as an int, 1 for true and 0 for false.
            _data.writeInt(usedObb ? 1 : 0);
            mRemote.transact(12, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final void commitSession(int sessionId, String chaosPackage, IntentSender target) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.welrovex.chaos.host.ICPackageInstaller");
            _data.writeInt(sessionId);
            _data.writeString(chaosPackage);
            UiUtils.r(_data, target, 0);
            // Codes do not follow method order: commit uses 11, the callback calls use 9 and 10,
            // and setSessionFlag uses 12. Changing a code here would reach a different handler on
            // the service.
            mRemote.transact(11, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final void unregisterCallback(IPackageInstallerCallback callback, String packageName) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.welrovex.chaos.host.ICPackageInstaller");
            _data.writeStrongInterface(callback);
            _data.writeString(packageName);
            mRemote.transact(9, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        // Returns the raw remote binder, which is null until mRemote is set.
        return mRemote;
    }
}
