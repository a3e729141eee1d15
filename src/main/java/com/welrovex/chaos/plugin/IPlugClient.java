package com.welrovex.chaos.plugin;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.welrovex.chaos.parcel.CBroadcastPendingResult;

import java.util.List;

/** The binder a plugin process hands to the host (PlugClient implements it), numbered as PlugClientBinder, the client the engine records, reads its calls. */
public interface IPlugClient extends IInterface {
    String DESCRIPTOR = "com.welrovex.chaos.plugin.IPlugClient";

    boolean dispatchIntents(IBinder binder, Intent[] intent, Bundle options) throws RemoteException;

    void onBroadcastReceived(ComponentName component, CBroadcastPendingResult result, Intent intent) throws RemoteException;

    void linkClient(IPlugClient client, IBinder link) throws RemoteException;

    List getPluginList() throws RemoteException;

    IBinder acquireProvider(int userId, ProviderInfo info) throws RemoteException;

    boolean startPlugin(IBinder caller, Intent intent, Bundle option) throws RemoteException;

    void notifyIntent(IBinder token, String referrer, Intent intent) throws RemoteException;

    void bindIntent(IBinder binder, Intent receiver) throws RemoteException;

    boolean checkComponent(ComponentName componentName, int masterUid) throws RemoteException;

    void bindComponent(IPlugClient client, IBinder token, ComponentName componentName) throws RemoteException;

    void release() throws RemoteException;

    void unbindBinder(IBinder binder) throws RemoteException;

    void killProcess() throws RemoteException;

    abstract class Stub extends Binder implements IPlugClient {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPlugClient asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPlugClient ? (IPlugClient) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static <T> T read(Parcel p, Parcelable.Creator<T> c) {
            return p.readInt() != 0 ? c.createFromParcel(p) : null;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < 1 || code > 13) return super.onTransact(code, data, reply, flags);
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case 2:
                    reply.writeNoException();
                    reply.writeInt(dispatchIntents(data.readStrongBinder(), data.createTypedArray(Intent.CREATOR), read(data, Bundle.CREATOR)) ? 1 : 0);
                    return true;
                case 5:
                    onBroadcastReceived(read(data, ComponentName.CREATOR), read(data, CBroadcastPendingResult.CREATOR), read(data, Intent.CREATOR));
                    break;
                case 10:
                    linkClient(asInterface(data.readStrongBinder()), data.readStrongBinder());
                    break;
                case 11: {
                    List list = getPluginList();
                    reply.writeNoException();
                    reply.writeList(list);
                    return true;
                }
                case 7: {
                    IBinder b = acquireProvider(data.readInt(), read(data, ProviderInfo.CREATOR));
                    reply.writeNoException();
                    reply.writeStrongBinder(b);
                    return true;
                }
                case 1: {
                    boolean r = startPlugin(data.readStrongBinder(), read(data, Intent.CREATOR), read(data, Bundle.CREATOR));
                    reply.writeNoException();
                    reply.writeInt(r ? 1 : 0);
                    return true;
                }
                case 4:
                    notifyIntent(data.readStrongBinder(), data.readString(), read(data, Intent.CREATOR));
                    break;
                case 6:
                    bindIntent(data.readStrongBinder(), read(data, Intent.CREATOR));
                    break;
                case 8: {
                    boolean r = checkComponent(read(data, ComponentName.CREATOR), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(r ? 1 : 0);
                    return true;
                }
                case 9:
                    bindComponent(asInterface(data.readStrongBinder()), data.readStrongBinder(), read(data, ComponentName.CREATOR));
                    break;
                case 12:
                    release();
                    break;
                case 3:
                    unbindBinder(data.readStrongBinder());
                    break;
                case 13:
                    killProcess();
                    break;
            }
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements IPlugClient {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private static void write(Parcel p, Parcelable v) {
                if (v == null) {
                    p.writeInt(0);
                } else {
                    p.writeInt(1);
                    v.writeToParcel(p, 0);
                }
            }

            private interface Writer {
                void write(Parcel p);
            }

            private Parcel call(int code, Writer w) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    w.write(data);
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

            private boolean callBool(int code, Writer w) throws RemoteException {
                Parcel r = call(code, w);
                try {
                    return r.readInt() != 0;
                } finally {
                    r.recycle();
                }
            }

            private void callVoid(int code, Writer w) throws RemoteException {
                call(code, w).recycle();
            }

            private static IBinder binderOf(IPlugClient c) {
                return c == null ? null : c.asBinder();
            }

            @Override
            public boolean dispatchIntents(IBinder binder, Intent[] intent, Bundle options) throws RemoteException {
                return callBool(2, p -> { p.writeStrongBinder(binder); p.writeTypedArray(intent, 0); write(p, options); });
            }

            @Override
            public void onBroadcastReceived(ComponentName component, CBroadcastPendingResult result, Intent intent) throws RemoteException {
                callVoid(5, p -> { write(p, component); write(p, result); write(p, intent); });
            }

            @Override
            public void linkClient(IPlugClient client, IBinder link) throws RemoteException {
                callVoid(10, p -> { p.writeStrongBinder(binderOf(client)); p.writeStrongBinder(link); });
            }

            @Override
            public List getPluginList() throws RemoteException {
                Parcel r = call(11, p -> { });
                try {
                    return r.readArrayList(getClass().getClassLoader());
                } finally {
                    r.recycle();
                }
            }

            @Override
            public IBinder acquireProvider(int userId, ProviderInfo info) throws RemoteException {
                Parcel r = call(7, p -> { p.writeInt(userId); write(p, info); });
                try {
                    return r.readStrongBinder();
                } finally {
                    r.recycle();
                }
            }

            @Override
            public boolean startPlugin(IBinder caller, Intent intent, Bundle option) throws RemoteException {
                return callBool(1, p -> { p.writeStrongBinder(caller); write(p, intent); write(p, option); });
            }

            @Override
            public void notifyIntent(IBinder token, String referrer, Intent intent) throws RemoteException {
                callVoid(4, p -> { p.writeStrongBinder(token); p.writeString(referrer); write(p, intent); });
            }

            @Override
            public void bindIntent(IBinder binder, Intent receiver) throws RemoteException {
                callVoid(6, p -> { p.writeStrongBinder(binder); write(p, receiver); });
            }

            @Override
            public boolean checkComponent(ComponentName componentName, int masterUid) throws RemoteException {
                return callBool(8, p -> { write(p, componentName); p.writeInt(masterUid); });
            }

            @Override
            public void bindComponent(IPlugClient client, IBinder token, ComponentName componentName) throws RemoteException {
                callVoid(9, p -> { p.writeStrongBinder(binderOf(client)); p.writeStrongBinder(token); write(p, componentName); });
            }

            @Override
            public void release() throws RemoteException {
                callVoid(12, p -> { });
            }

            @Override
            public void unbindBinder(IBinder binder) throws RemoteException {
                callVoid(3, p -> p.writeStrongBinder(binder));
            }

            @Override
            public void killProcess() throws RemoteException {
                callVoid(13, p -> { });
            }
        }
    }
}
