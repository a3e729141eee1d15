package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzm;

import java.util.List;

/** A mediation adapter as the ads SDK calls it (through a remote interface, so calls may fail). */
public interface RemoteMediationAdapter {
    void initialize(ObjectWrapperUtil context) throws RemoteException;

    void loadAd(ObjectWrapperUtil context, Object requestInfo, Bundle serverParameters, Bundle networkExtras, Object adParameters, AdapterCallback callback) throws RemoteException;

    void loadPrimaryAd(ObjectWrapperUtil context, zzm request, String serverParameters, AdapterLoadListener callback) throws RemoteException;

    void loadSecondaryAd(ObjectWrapperUtil context, zzm request, String serverParameters, AdapterLoadListener callback) throws RemoteException;

    void initializeAd(ObjectWrapperUtil context, zzm request, RewardCallback callback, String serverParameters) throws RemoteException;

    void reloadAd(zzm request, String serverParameters) throws RemoteException;

    boolean isInitialized() throws RemoteException;
}
