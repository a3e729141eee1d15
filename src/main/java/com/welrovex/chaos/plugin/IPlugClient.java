package com.welrovex.chaos.plugin;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.welrovex.chaos.parcel.CBroadcastPendingResult;

import java.util.List;

/**
 * Binder contract the host uses to reach one plugin process (PlugClient is the receiving side).
 * Stub and Proxy read and write arguments strictly by position.
 */
public interface IPlugClient extends IInterface {

    boolean startActivities(IBinder token, Intent[] intents, Bundle options) throws RemoteException;

    void scheduleReceiver(ComponentName component, CBroadcastPendingResult result, Intent intent) throws RemoteException;

    void unbindService(IPlugClient client, IBinder token) throws RemoteException;

    List getRunningServices() throws RemoteException;

    IBinder acquireProvider(int userId, ProviderInfo info) throws RemoteException;

    boolean startActivity(IBinder token, Intent intent, Bundle options) throws RemoteException;

    void sendNewIntent(IBinder token, String referrer, Intent intent) throws RemoteException;

    void performReceive(IBinder binder, Intent intent) throws RemoteException;

    boolean stopService(ComponentName component, int uid) throws RemoteException;

    void bindService(IPlugClient client, IBinder token, ComponentName component) throws RemoteException;

    void killBackground() throws RemoteException;

    void destroyActivity(IBinder token) throws RemoteException;

    abstract class Stub extends Binder implements IPlugClient {
        static final String DESCRIPTOR = "com.welrovex.chaos.plugin.IPlugClient";
        static final int START_ACTIVITIES = FIRST_CALL_TRANSACTION, SCHEDULE_RECEIVER = START_ACTIVITIES + 1,
                UNBIND_SERVICE = START_ACTIVITIES + 2, GET_RUNNING_SERVICES = START_ACTIVITIES + 3,
                ACQUIRE_PROVIDER = START_ACTIVITIES + 4, START_ACTIVITY = START_ACTIVITIES + 5,
                SEND_NEW_INTENT = START_ACTIVITIES + 6, PERFORM_RECEIVE = START_ACTIVITIES + 7,
                STOP_SERVICE = START_ACTIVITIES + 8, BIND_SERVICE = START_ACTIVITIES + 9,
                KILL_BACKGROUND = START_ACTIVITIES + 10, DESTROY_ACTIVITY = START_ACTIVITIES + 11;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPlugClient asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPlugClient) {
                return (IPlugClient) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < START_ACTIVITIES || code > DESTROY_ACTIVITY) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            ClassLoader loader = getClass().getClassLoader();
            switch (code) {
                case START_ACTIVITIES: {
                    IBinder token = data.readStrongBinder();
                    Intent[] intents = data.createTypedArray(Intent.CREATOR);
                    boolean result = startActivities(token, intents, data.readBundle(loader));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case SCHEDULE_RECEIVER: {
                    ComponentName component = data.readTypedObject(ComponentName.CREATOR);
                    CBroadcastPendingResult result = data.readTypedObject(CBroadcastPendingResult.CREATOR);
                    scheduleReceiver(component, result, data.readTypedObject(Intent.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                case UNBIND_SERVICE: {
                    IPlugClient client = asInterface(data.readStrongBinder());
                    unbindService(client, data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                }
                case GET_RUNNING_SERVICES: {
                    List result = getRunningServices();
                    reply.writeNoException();
                    reply.writeList(result);
                    return true;
                }
                case ACQUIRE_PROVIDER: {
                    int userId = data.readInt();
                    IBinder result = acquireProvider(userId, data.readTypedObject(ProviderInfo.CREATOR));
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                }
                case START_ACTIVITY: {
                    IBinder token = data.readStrongBinder();
                    Intent intent = data.readTypedObject(Intent.CREATOR);
                    boolean result = startActivity(token, intent, data.readBundle(loader));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case SEND_NEW_INTENT: {
                    IBinder token = data.readStrongBinder();
                    String referrer = data.readString();
                    sendNewIntent(token, referrer, data.readTypedObject(Intent.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                case PERFORM_RECEIVE: {
                    IBinder binder = data.readStrongBinder();
                    performReceive(binder, data.readTypedObject(Intent.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                case STOP_SERVICE: {
                    ComponentName component = data.readTypedObject(ComponentName.CREATOR);
                    boolean result = stopService(component, data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case BIND_SERVICE: {
                    IPlugClient client = asInterface(data.readStrongBinder());
                    IBinder token = data.readStrongBinder();
                    bindService(client, token, data.readTypedObject(ComponentName.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                case KILL_BACKGROUND:
                    killBackground();
                    reply.writeNoException();
                    return true;
                default:
                    destroyActivity(data.readStrongBinder());
                    reply.writeNoException();
                    return true;
            }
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

            private Parcel begin() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            private static boolean readBoolean(Parcel reply) {
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public boolean startActivities(IBinder token, Intent[] intents, Bundle options) throws RemoteException {
                Parcel data = begin();
                data.writeStrongBinder(token);
                data.writeTypedArray(intents, 0);
                data.writeBundle(options);
                return readBoolean(call(START_ACTIVITIES, data));
            }

            @Override
            public void scheduleReceiver(ComponentName component, CBroadcastPendingResult result, Intent intent) throws RemoteException {
                Parcel data = begin();
                data.writeTypedObject(component, 0);
                data.writeTypedObject(result, 0);
                data.writeTypedObject(intent, 0);
                call(SCHEDULE_RECEIVER, data).recycle();
            }

            @Override
            public void unbindService(IPlugClient client, IBinder token) throws RemoteException {
                Parcel data = begin();
                data.writeStrongBinder(client != null ? client.asBinder() : null);
                data.writeStrongBinder(token);
                call(UNBIND_SERVICE, data).recycle();
            }

            @Override
            public List getRunningServices() throws RemoteException {
                Parcel reply = call(GET_RUNNING_SERVICES, begin());
                List result = reply.readArrayList(getClass().getClassLoader());
                reply.recycle();
                return result;
            }

            @Override
            public IBinder acquireProvider(int userId, ProviderInfo info) throws RemoteException {
                Parcel data = begin();
                data.writeInt(userId);
                data.writeTypedObject(info, 0);
                Parcel reply = call(ACQUIRE_PROVIDER, data);
                IBinder result = reply.readStrongBinder();
                reply.recycle();
                return result;
            }

            @Override
            public boolean startActivity(IBinder token, Intent intent, Bundle options) throws RemoteException {
                Parcel data = begin();
                data.writeStrongBinder(token);
                data.writeTypedObject(intent, 0);
                data.writeBundle(options);
                return readBoolean(call(START_ACTIVITY, data));
            }

            @Override
            public void sendNewIntent(IBinder token, String referrer, Intent intent) throws RemoteException {
                Parcel data = begin();
                data.writeStrongBinder(token);
                data.writeString(referrer);
                data.writeTypedObject(intent, 0);
                call(SEND_NEW_INTENT, data).recycle();
            }

            @Override
            public void performReceive(IBinder binder, Intent intent) throws RemoteException {
                Parcel data = begin();
                data.writeStrongBinder(binder);
                data.writeTypedObject(intent, 0);
                call(PERFORM_RECEIVE, data).recycle();
            }

            @Override
            public boolean stopService(ComponentName component, int uid) throws RemoteException {
                Parcel data = begin();
                data.writeTypedObject(component, 0);
                data.writeInt(uid);
                return readBoolean(call(STOP_SERVICE, data));
            }

            @Override
            public void bindService(IPlugClient client, IBinder token, ComponentName component) throws RemoteException {
                Parcel data = begin();
                data.writeStrongBinder(client != null ? client.asBinder() : null);
                data.writeStrongBinder(token);
                data.writeTypedObject(component, 0);
                call(BIND_SERVICE, data).recycle();
            }

            @Override
            public void killBackground() throws RemoteException {
                call(KILL_BACKGROUND, begin()).recycle();
            }

            @Override
            public void destroyActivity(IBinder token) throws RemoteException {
                Parcel data = begin();
                data.writeStrongBinder(token);
                call(DESTROY_ACTIVITY, data).recycle();
            }
        }
    }
}
