/*
 * Binder stub for the rewarded callback interface: incoming transactions become calls on the
 * AdEventListener held in a ListenerEntry.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public final class RewardedCallbackStub extends RemoteStubBase implements AdResponseCallback {
    public final ListenerEntry callback;

    public RewardedCallbackStub(MediationAdapter adapter, ListenerEntry listenerEntry) {
        super("com.google.android.gms.ads.internal.mediation.client.rtb.IRewardedCallback");
        this.callback = listenerEntry;
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply) {
        // Code 2 completes. Code 3 reads an error message and reports it with error code 0. Code 4
        // reads a zze parcelable and reports a failure.
        if (code == 2) {
            onAdClosed();
        } else if (code == 3) {
            String string = data.readString();
            ParcelUtil.enforceNoDataAvail(data);
            onAdError(string);
        } else {
            // Unknown codes return false and write no reply, marking the transaction as not
            // handled.
            if (code != 4) {
                return false;
            }
            zze adError = (zze) ParcelUtil.readParcelable(data, zze.CREATOR);
            ParcelUtil.enforceNoDataAvail(data);
            onResponse(adError);
        }
        reply.writeNoException();
        return true;
    }

    @Override
    public final void onResponse(zze error) {
        ((AdEventListener) callback.listener).onFailure(error);
    }

    @Override
    public final void onAdClosed() {
        ((AdEventListener) callback.listener).onComplete();
    }

    @Override
    public final void onAdError(String str) {
        ((AdEventListener) callback.listener).onError(0, str);
    }
}
