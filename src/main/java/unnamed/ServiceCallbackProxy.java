/*
 * Client-side binder proxy: each method fills a fresh data parcel from obtainData and sends it
 * with a fixed transaction code through the base class. The codes are 4 for access token, 5 for
 * credentials, 6 for completion, 7 for session and 9 for status.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class ServiceCallbackProxy extends ProxyBase implements RemoteCallService {
    @Override
    public final void requestCredentials(ServiceConnector request, RemoteCallback callback) {
        // The write order, request parcelable first and then the callback binder, must match the
        // order in which the remote side reads the parcel.
        Parcel k = obtainData();
        ParcelUtil.writeParcelable(k, request);
        ParcelUtil.writeBinder(k, callback);
        transact(5, k);
    }

    @Override
    public final void requestAccessToken(ServiceConnector request, RemoteCallback callback) {
        Parcel k = obtainData();
        ParcelUtil.writeParcelable(k, request);
        ParcelUtil.writeBinder(k, callback);
        transact(4, k);
    }

    @Override
    public final void requestSession(String str, RemoteCallback callback) {
        // The session call sends a plain string where the other requests send a parcelable.
        Parcel k = obtainData();
        k.writeString(str);
        ParcelUtil.writeBinder(k, callback);
        transact(7, k);
    }

    @Override
    public final void requestCompletion(ServiceConnector request, RemoteCallback callback) {
        Parcel k = obtainData();
        ParcelUtil.writeParcelable(k, request);
        ParcelUtil.writeBinder(k, callback);
        transact(6, k);
    }

    /**
     * Sends only the string, with no callback binder.
     */
    @Override
    public final void notifyStatus(String str) {
        Parcel k = obtainData();
        k.writeString(str);
        transact(9, k);
    }

    /**
     * Hands the binder and its interface descriptor to ProxyBase.
     */
    public ServiceCallbackProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
