/*
 * A binder stub under the IH5AdsEventListener descriptor. It turns incoming transaction 1 into a
 * call to the wrapped OnH5AdsEventListener with the received string.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.ads.h5.OnH5AdsEventListener;

public final class H5AdsEventStub extends RemoteStubBase implements StringCallback {
    public final OnH5AdsEventListener listener;

    public H5AdsEventStub(OnH5AdsEventListener onH5AdsEventListener) {
        super("com.google.android.gms.ads.internal.h5.client.IH5AdsEventListener");
        this.listener = onH5AdsEventListener;
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        // Any code other than 1 returns false and reads nothing from the parcel.
        if (i != 1) {
            return false;
        }
        String str = parcel.readString();
        // The string is read before this check and delivered only after it returns. A reply with
        // no exception is written once the listener returns.
        ParcelUtils.enforceNoDataAvail(parcel);
        onMessage(str);
        parcel2.writeNoException();
        return true;
    }

    @Override // unnamed.StringCallback
    public final void onMessage(String str) {
        this.listener.onH5AdsEvent(str);
    }
}
