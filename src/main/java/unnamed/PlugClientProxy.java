package unnamed;

import android.content.pm.ProviderInfo;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import java.util.ArrayList;

/**
 * The host side of a plugin process's AppThread: each call is sent to the process's binder under
 * the transaction code PlugClientBinder.onTransact reads it with.
 */
public final class PlugClientProxy implements AppThread {
    private static final String DESCRIPTOR = "com.welrovex.chaos.plugin.IPlugClient";

    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    private static void writeNullable(Parcel data, Parcelable value) {
        if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        }
    }

    /** Sends the call and returns the reply with its exception checked; the caller recycles it. */
    private Parcel call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    private Parcel start() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    @Override
    public IBinder getProviderHolder(int vuid, ProviderInfo cpi) throws RemoteException {
        Parcel data = start();
        data.writeInt(vuid);
        writeNullable(data, cpi);
        Parcel reply = call(7, data);
        try {
            return reply.readStrongBinder();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public boolean startActivity(IBinder token, Intent intent, Bundle option) throws RemoteException {
        Parcel data = start();
        data.writeStrongBinder(token);
        writeNullable(data, intent);
        writeNullable(data, option);
        Parcel reply = call(1, data);
        try {
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public boolean startActivities(IBinder token, Intent[] intents, Bundle options) throws RemoteException {
        Parcel data = start();
        data.writeStrongBinder(token);
        data.writeTypedArray(intents, 0);
        writeNullable(data, options);
        Parcel reply = call(2, data);
        try {
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public void bindApplication() throws RemoteException {
        call(12, start()).recycle();
    }

    @Override
    public boolean notifyServiceStop(ComponentName plugComponentName, int delayMs) throws RemoteException {
        Parcel data = start();
        writeNullable(data, plugComponentName);
        data.writeInt(delayMs);
        Parcel reply = call(8, data);
        try {
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public void scheduleNewIntent(IBinder token, String creator, Intent intent) throws RemoteException {
        Parcel data = start();
        data.writeStrongBinder(token);
        data.writeString(creator);
        writeNullable(data, intent);
        call(4, data).recycle();
    }

    @Override
    public void finishActivity(IBinder token) throws RemoteException {
        Parcel data = start();
        data.writeStrongBinder(token);
        call(3, data).recycle();
    }

    @Override
    public void scheduleReceiver(ComponentName component, PendingResultState pendingResult, Intent intent) throws RemoteException {
        Parcel data = start();
        writeNullable(data, component);
        writeNullable(data, pendingResult);
        writeNullable(data, intent);
        call(5, data).recycle();
    }

    @Override
    public void attachService(AppThread weakRef, IBinder serviceBinder, ComponentName serviceComponentName) throws RemoteException {
        Parcel data = start();
        data.writeStrongBinder(weakRef != null ? weakRef.asBinder() : null);
        data.writeStrongBinder(serviceBinder);
        writeNullable(data, serviceComponentName);
        call(9, data).recycle();
    }

    @Override
    public void publishService(AppThread weakRef, IBinder serviceBinder) throws RemoteException {
        Parcel data = start();
        data.writeStrongBinder(weakRef != null ? weakRef.asBinder() : null);
        data.writeStrongBinder(serviceBinder);
        call(10, data).recycle();
    }

    @Override
    public void deliverBroadcast(IBinder receiverToken, Intent intent) throws RemoteException {
        Parcel data = start();
        data.writeStrongBinder(receiverToken);
        writeNullable(data, intent);
        call(6, data).recycle();
    }

    @Override
    public ArrayList getRunningServices() throws RemoteException {
        Parcel reply = call(11, start());
        try {
            return reply.readArrayList(getClass().getClassLoader());
        } finally {
            reply.recycle();
        }
    }
}
