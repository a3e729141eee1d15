/*
 * Client side of a Binder interface. Each method writes the interface token and its arguments into
 * a pooled Parcel, sends a blocking transaction with its own fixed code on the remote binder,
 * rethrows any exception the remote side reported, and then reads the result. Both parcels are
 * recycled in finally, so they go back to the pool even when transact or readException throws.
 * Boolean results travel as an int, where nonzero means true. The codes and the order of writes
 * must match the receiving stub exactly, or it will read the wrong arguments.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

public final class AppLockProxy implements AppLock {
    /**
     * Remote binder every method transacts on; it must be set before any call is made.
     */
    public IBinder remote;

    @Override
    public final boolean isAppLocked(int i, String str) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The receiving stub checks this token before it reads any arguments, so it must match
            // the descriptor on that side.
            _data.writeInterfaceToken("com.welrovex.chaos.host.IAppLock");
            _data.writeInt(i);
            _data.writeString(str);
            // Flags 0 makes this a two-way call that blocks until the reply parcel has been
            // filled.
            remote.transact(9, _data, _reply, 0);
            // Turns an exception written by the remote side into a local throw, before any result
            // is read.
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final ArrayList getLockedPackages() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.welrovex.chaos.host.IAppLock");
            remote.transact(1, _data, _reply, 0);
            _reply.readException();
            // Returns null when the remote side wrote a null list, because a length of -1 reads
            // back as null.
            return _reply.createStringArrayList();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final ArrayList getHiddenPackages() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.welrovex.chaos.host.IAppLock");
            remote.transact(7, _data, _reply, 0);
            _reply.readException();
            return _reply.createStringArrayList();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final String getPassword() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.welrovex.chaos.host.IAppLock");
            remote.transact(5, _data, _reply, 0);
            _reply.readException();
            // Returns null if the remote side wrote a null string.
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final boolean checkPassword(String str) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.welrovex.chaos.host.IAppLock");
            _data.writeString(str);
            remote.transact(2, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        // Hands back the same binder that the calls go through, so the caller can link to it or
        // compare it.
        return this.remote;
    }

    @Override
    public final boolean lockPackage(String str) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.welrovex.chaos.host.IAppLock");
            _data.writeString(str);
            remote.transact(6, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final boolean hidePackage(int i, String str) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.welrovex.chaos.host.IAppLock");
            // The int is written before the string, and the stub has to read them in that same
            // order.
            _data.writeInt(i);
            _data.writeString(str);
            remote.transact(10, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final boolean unlockPackage(String str) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.welrovex.chaos.host.IAppLock");
            _data.writeString(str);
            remote.transact(3, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final boolean setPackageLocked(int i, String str) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.welrovex.chaos.host.IAppLock");
            _data.writeInt(i);
            _data.writeString(str);
            remote.transact(8, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
