/*
 * Binder proxy for the IOfflineUtils interface. Each method writes its arguments into a new parcel
 * in a fixed order and sends it under its own transaction code (1, 3, 4, 5 or 6). The remote side
 * must read the arguments in the same order.
 */
package unnamed;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.offline.buffering.zza;

public final class OfflineUtilsProxy extends BinderProxyBase implements OfflineUtilsApi {
    public OfflineUtilsProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.offline.IOfflineUtils");
    }

    @Override
    public final void enqueueOfflineRequest(String[] values, int[] codes, WrappedObject wrapper) {
        // The order is the string array, then the int array, then the wrapper's binder, all under
        // transaction 5.
        Parcel data = obtainParcel();
        data.writeStringArray(values);
        data.writeIntArray(codes);
        ParcelUtils.writeBinder(data, wrapper);
        sendTransaction(5, data);
    }

    @Override
    public final void registerCallback(WrappedObject wrapper, zza bufferingInfo) {
        Parcel data = obtainParcel();
        // The binder comes before the parcelable; reversing them would break the read on the
        // remote side.
        ParcelUtils.writeBinder(data, wrapper);
        ParcelUtils.writeParcelable(data, bufferingInfo);
        sendTransaction(6, data);
    }

    @Override
    public final void startBuffering(WrappedObject wrapper) {
        Parcel data = obtainParcel();
        ParcelUtils.writeBinder(data, wrapper);
        sendTransaction(4, data);
    }

    @Override
    public final void handleIntent(Intent intent) {
        Parcel data = obtainParcel();
        ParcelUtils.writeParcelable(data, intent);
        sendTransaction(1, data);
    }

    @Override
    public final void cancelPending() {
        // Transaction 3 sends a parcel with no arguments written into it.
        sendTransaction(3, obtainParcel());
    }
}
