/*
 * Receives banner callbacks from the ads service over Binder and forwards them to a shared holder
 * and listener. onTransact reads each call's arguments from the parcel, checks that no data is
 * left over, passes them to the matching method, and writes a no-exception reply for every code it
 * handles. Successful loads store the view or interscroller ad on the holder before the listener
 * is told the ad loaded.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.view.View;

import com.google.android.gms.ads.internal.client.zze;

public final class RtbBannerCallbackStub extends RemoteStubBase implements BannerCallback {
    public final RtbBannerHolder bannerHolder;
    public final ListenerEntry listenerHolder;

    public RtbBannerCallbackStub(RtbBannerHolder bannerHolder, ListenerEntry listenerEntry) {
        // The descriptor string must match the one the remote side uses for this interface, or
        // calls will not reach this stub.
        super("com.google.android.gms.ads.internal.mediation.client.rtb.IBannerCallback");
        this.bannerHolder = bannerHolder;
        this.listenerHolder = listenerEntry;
    }

    // Transaction codes: 1 = ad view, 2 = render error, 3 = load error, 4 = interscroller ad
    @Override // unnamed.RemoteStubBase
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            ObjectWrapper wrapper = ObjectWrapperUtil.asInterface(data.readStrongBinder());
            ParcelUtil.enforceNoDataAvail(data);
            onAdViewReceived(wrapper);
        } else if (code == 2) {
            String str = data.readString();
            ParcelUtil.enforceNoDataAvail(data);
            onRenderError(str);
        } else if (code != 3) {
            if (code != 4) {
                // Unknown codes return false and write no reply.
                return false;
            }
            IBinder binder = data.readStrongBinder();
            MediationInterscrollerAd interscrollerAd = null;
            if (binder != null) {
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationInterscrollerAd");
                // A binder from the same process yields its local object directly, a remote one is
                // wrapped in a proxy, and a null binder leaves interscrollerAd null on the holder.
                interscrollerAd = localInterface instanceof MediationInterscrollerAd ? (MediationInterscrollerAd) localInterface : new MediationInterscrollerAdProxy(binder);
            }
            ParcelUtil.enforceNoDataAvail(data);
            this.bannerHolder.interscrollerAd = interscrollerAd;
            ((RtbBannerListener) this.listenerHolder.listener).reportLoaded();
        } else {
            zze error = (zze) ParcelUtil.readParcelable(data, zze.CREATOR);
            ParcelUtil.enforceNoDataAvail(data);
            onAdFailed(error);
        }
        reply.writeNoException();
        return true;
    }

    @Override
    public final void onAdFailed(zze error) {
        ((RtbBannerListener) this.listenerHolder.listener).reportError(error);
    }

    @Override
    public final void onAdViewReceived(ObjectWrapper wrapper) {
        // The unwrapped object must be a View, otherwise this cast throws.
        View view = (View) ObjectWrapperUtil.unwrap(wrapper);
        this.bannerHolder.adView = view;
        ((RtbBannerListener) this.listenerHolder.listener).reportLoaded();
    }

    /**
     * Render errors are reported to the listener with code 0 and the message as received.
     */
    @Override
    public final void onRenderError(String str) {
        ((RtbBannerListener) this.listenerHolder.listener).reportErrorMessage(0, str);
    }
}
