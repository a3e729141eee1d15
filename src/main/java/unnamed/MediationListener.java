package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

/** Told how a mediation ad load went. */
public interface MediationListener {
    void onAdFailed(zze error) throws RemoteException;

    void onAdFailedWithMessage(int code, String message) throws RemoteException;

    void onAdFailedWithCode(int code) throws RemoteException;

    /** The ad loaded. */
    void zzj() throws RemoteException;
}
