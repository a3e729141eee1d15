/*
 * Client-side Binder proxy that turns each billing call into a Parcel transaction on a remote
 * service. Each method obtains a data Parcel from the base class, writes its arguments in a fixed
 * order that the remote side must read back in the same order, and sends the Parcel under a
 * transaction code specific to that method. The synchronous methods wait for a reply Parcel, read
 * an int or a Bundle from it, and then recycle it. The asynchronous methods also write a listener
 * binder, and the service answers later through that listener. Every Bundle argument is preceded
 * by a 1, so the receiver knows that a non-null Parcelable follows.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public final class BillingServiceProxy extends BinderProxyBase implements BillingService {
    /**
     * The binder, interface descriptor and byte are passed unchanged to the base class, which owns
     * the Parcel and transaction helpers used below.
     */
    public BillingServiceProxy(IBinder impl, String DESCRIPTOR, byte b) {
        super(impl, DESCRIPTOR, b);
    }

    /**
     * Writes the version, package name, type and extras in that order, then returns the int read
     * first from the reply.
     */
    public final int isBillingSupported(int apiVersion, String packageName, String type, Bundle extras) throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(apiVersion);
        data.writeString(packageName);
        data.writeString(type);
        int marker = ParcelHelper.initMarker;
        // The 1 marks the following Bundle as present. The extras must be non-null, because
        // writeToParcel is called on them without a check.
        data.writeInt(1);
        extras.writeToParcel(data, 0);
        // The int is read from the reply before it is recycled, because a recycled Parcel must not
        // be read again.
        Parcel reply = transactWithReply(10, data);
        int j = reply.readInt();
        reply.recycle();
        return j;
    }

    /**
     * Unlike the other versioned calls, the API version here is the constant 9 rather than a
     * parameter, and the second string is written before the extras.
     */
    public final Bundle getSkuDetails(String packageName, Bundle extras, String s1) throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(9);
        data.writeString(packageName);
        data.writeString(s1);
        int marker = ParcelHelper.initMarker;
        data.writeInt(1);
        extras.writeToParcel(data, 0);
        Parcel reply = transactWithReply(902, data);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        // The reply is read as a Parcelable and cast to Bundle, so the remote side must answer
        // with a Bundle or null.
        Bundle b = (Bundle) ParcelHelper.readParcelable(reply);
        reply.recycle();
        return b;
    }

    public final Bundle getBuyIntent(String packageName, Bundle extras, String s1) throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(9);
        data.writeString(packageName);
        data.writeString(s1);
        int marker = ParcelHelper.initMarker;
        data.writeInt(1);
        extras.writeToParcel(data, 0);
        Parcel reply = transactWithReply(12, data);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle b = (Bundle) ParcelHelper.readParcelable(reply);
        reply.recycle();
        return b;
    }

    /**
     * Sends the constant version 3 and three strings with no Bundle, under transaction code 3.
     */
    public final Bundle getPurchases(String packageName, String s, String s1) throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(3);
        data.writeString(packageName);
        data.writeString(s);
        data.writeString(s1);
        // A null string fills the fourth string slot, so this layout has four strings after the
        // version.
        data.writeString(null);
        Parcel reply = transactWithReply(3, data);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle b = (Bundle) ParcelHelper.readParcelable(reply);
        reply.recycle();
        return b;
    }

    /**
     * Layout: version, package name, two strings, a null string, then the presence marker and the
     * extras.
     */
    public final Bundle getBuyIntentWithExtras(int apiVersion, String packageName, String s, String s1, Bundle extras) throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(apiVersion);
        data.writeString(packageName);
        data.writeString(s);
        data.writeString(s1);
        data.writeString(null);
        int marker = ParcelHelper.initMarker;
        data.writeInt(1);
        extras.writeToParcel(data, 0);
        Parcel reply = transactWithReply(8, data);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle b = (Bundle) ParcelHelper.readParcelable(reply);
        reply.recycle();
        return b;
    }

    /**
     * Same arguments as getPurchases but without the trailing null string, sent under a different
     * transaction code.
     */
    public final Bundle getPurchaseHistory(String packageName, String s, String s1) throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(3);
        data.writeString(packageName);
        data.writeString(s);
        data.writeString(s1);
        Parcel reply = transactWithReply(4, data);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle b = (Bundle) ParcelHelper.readParcelable(reply);
        reply.recycle();
        return b;
    }

    /**
     * Same layout as getBuyIntentWithExtras minus the null string, sent under transaction code 11.
     */
    public final Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, String s, String s1, Bundle extras) throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(apiVersion);
        data.writeString(packageName);
        data.writeString(s);
        data.writeString(s1);
        int marker = ParcelHelper.initMarker;
        data.writeInt(1);
        extras.writeToParcel(data, 0);
        Parcel reply = transactWithReply(11, data);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle b = (Bundle) ParcelHelper.readParcelable(reply);
        reply.recycle();
        return b;
    }

    /**
     * Writes two Bundles, each with its own presence marker, so both must be non-null.
     */
    public final Bundle getPurchasesExtended(int apiVersion, String packageName, String s, Bundle bundle, Bundle bundle2) throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(apiVersion);
        data.writeString(packageName);
        data.writeString(s);
        int marker = ParcelHelper.initMarker;
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        data.writeInt(1);
        bundle2.writeToParcel(data, 0);
        Parcel reply = transactWithReply(901, data);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle b = (Bundle) ParcelHelper.readParcelable(reply);
        reply.recycle();
        return b;
    }

    /**
     * The listener goes in after the extras as a strong binder, so the service can call back into
     * this process. transactOneway returns without a reply, so nothing is read here.
     */
    public final void requestSkuDetailsAsync(String packageName, Bundle extras, PurchaseListener listener) {
        Parcel data = obtainData();
        data.writeInt(21);
        data.writeString(packageName);
        int marker = ParcelHelper.initMarker;
        data.writeInt(1);
        extras.writeToParcel(data, 0);
        data.writeStrongBinder(listener);
        transactOneway(1501, data);
    }

    public final void requestPurchaseHistoryAsync(String packageName, Bundle extras, PurchaseListener listener) {
        Parcel data = obtainData();
        data.writeInt(22);
        data.writeString(packageName);
        int marker = ParcelHelper.initMarker;
        data.writeInt(1);
        extras.writeToParcel(data, 0);
        data.writeStrongBinder(listener);
        transactOneway(1801, data);
    }

    public final void queryPurchasesAsync(String packageName, Bundle extras, com.android.billingclient.api.f listener) {
        Parcel data = obtainData();
        data.writeInt(21);
        data.writeString(packageName);
        int marker = ParcelHelper.initMarker;
        data.writeInt(1);
        extras.writeToParcel(data, 0);
        data.writeStrongBinder(listener);
        transactOneway(1601, data);
    }

    /**
     * This call goes through transactAndRecycle rather than transactOneway and declares
     * RemoteException, as consumeAsyncBatch below also does.
     */
    public final void consumeAsync(String packageName, Bundle extras, com.android.billingclient.api.g listener) throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(18);
        data.writeString(packageName);
        int marker = ParcelHelper.initMarker;
        data.writeInt(1);
        extras.writeToParcel(data, 0);
        data.writeStrongBinder(listener);
        transactAndRecycle(1301, data);
    }

    /**
     * Uses the same layout as requestSkuDetailsAsync, with constant version 21 and its own
     * transaction code.
     */
    public final void acknowledgeAsync(String packageName, Bundle extras, PurchaseListener listener) {
        Parcel data = obtainData();
        data.writeInt(21);
        data.writeString(packageName);
        int marker = ParcelHelper.initMarker;
        data.writeInt(1);
        extras.writeToParcel(data, 0);
        data.writeStrongBinder(listener);
        transactOneway(1401, data);
    }

    /**
     * Same layout again, with constant version 24.
     */
    public final void requestPriceChangeAsync(String packageName, Bundle extras, PurchaseListener listener) {
        Parcel data = obtainData();
        data.writeInt(24);
        data.writeString(packageName);
        int marker = ParcelHelper.initMarker;
        data.writeInt(1);
        extras.writeToParcel(data, 0);
        data.writeStrongBinder(listener);
        transactOneway(1701, data);
    }

    /**
     * Same layout as consumeAsync, with constant version 12 and its own transaction code.
     */
    public final void consumeAsyncBatch(String packageName, Bundle extras, com.android.billingclient.api.j listener) throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(12);
        data.writeString(packageName);
        int marker = ParcelHelper.initMarker;
        data.writeInt(1);
        extras.writeToParcel(data, 0);
        data.writeStrongBinder(listener);
        transactAndRecycle(1201, data);
    }
}
