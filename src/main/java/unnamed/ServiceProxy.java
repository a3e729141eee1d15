package unnamed;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Forwards each message to the remote binder as transaction code 1, which the receiving side must
 * also treat as code 1.
 */
public final class ServiceProxy extends ProxyBase implements StringCallback {
    public ServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    @Override
    public final void onMessage(String message) {
        Parcel parcel = obtainParcel();
        parcel.writeString(message);
        sendTransaction(1, parcel);
    }

    /** Asks the service to bundle event for appId; the reply is the bundled bytes. */
    public final byte[] bundleEvent(String appId, EventHolder event) throws android.os.RemoteException {
        Parcel data = obtainParcel();
        event.writeTo(data);
        data.writeString(appId);
        Parcel reply = transactAndReply(9, data);
        try {
            return reply.createByteArray();
        } finally {
            reply.recycle();
        }
    }

    /** Asks for the trigger URIs of the app; the answer goes to callback. */
    public final void requestTriggerUris(ServiceFlags flags, android.os.Bundle bundle, ServiceCallback callback) throws android.os.RemoteException {
        Parcel data = obtainParcel();
        flags.writeTo(data);
        data.writeBundle(bundle);
        Parcel reply = transactAndReply(29, data);
        try {
            java.util.ArrayList uris = new java.util.ArrayList();
            reply.readStringList(uris);
            callback.onTriggerUris(uris);
        } finally {
            reply.recycle();
        }
    }

    /** Asks for the app's queued upload batches; the answer goes to callback. */
    public final void getUploadBatches(ServiceFlags flags, DataSourceHolder query, UploadCallback callback) throws android.os.RemoteException {
        Parcel data = obtainParcel();
        flags.writeTo(data);
        query.writeTo(data);
        Parcel reply = transactAndReply(30, data);
        try {
            callback.onResult(flags.appId, 200, null, reply.createByteArray(), null);
        } finally {
            reply.recycle();
        }
    }

    /** The app's conditional properties of origin named name (each a Bundle). */
    public final java.util.ArrayList getConditionalProperties(String origin, String name, ServiceFlags flags) throws android.os.RemoteException {
        Parcel data = obtainParcel();
        data.writeString(origin);
        data.writeString(name);
        flags.writeTo(data);
        Parcel reply = transactAndReply(16, data);
        try {
            return reply.createTypedArrayList(android.os.Bundle.CREATOR);
        } finally {
            reply.recycle();
        }
    }
}
