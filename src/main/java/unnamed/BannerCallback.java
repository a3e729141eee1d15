package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

/** Where a banner adapter reports: load error, the ad's view (wrapped), render error. */
public interface BannerCallback {
    void onAdFailed(zze error) throws RemoteException;

    void onAdViewReceived(ObjectWrapper view) throws RemoteException;

    void onRenderError(String message) throws RemoteException;
}
