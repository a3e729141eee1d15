/*
 * Reports connection failures and suspensions to the holder as RemoteException. On the first
 * connect, it sends the version string to the service and then reports the action. The inherited
 * lock and shutdown flag make that connect work run only once.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;

public final class ServiceConnectionCallback extends AdRequestServiceConnection {
    public final MultiRoleHolder callback;

    public final Context context;

    public final VersionInfoParcel versionInfo;
    
    public ServiceConnectionCallback(Context context, VersionInfoParcel versionInfo, MultiRoleHolder callback) {
        this.context = context;
        this.versionInfo = versionInfo;
        this.callback = callback;
    }
    
    @Override
    public final void onConnectionFailed(PlayConnectionResult remoteException2) {
        super.onConnectionFailed(remoteException2);
        RemoteException remoteException = new RemoteException("Connection failed: " + String.valueOf(remoteException2.status));
        this.callback.handleRemoteError(remoteException);
    }
    
    @Override
    public final void onConnectionSuspended(int i) {
        int zza = zze.zza;
        zzo.zzd("Cannot connect to remote service, fallback to local instance.");
        // 33 is the length of "Connection suspended with cause: ", so the builder fits that text
        // plus the digits of i.
        StringBuilder stringBuilder = new StringBuilder(String.valueOf(i).length() + 33);
        String message = CommonUtils.appendInt("Connection suspended with cause: ", i, stringBuilder);
        this.callback.handleRemoteError(new RemoteException(message));
    }
    
    @Override
    public final void onConnected(Bundle bundle) {
        synchronized (this.lock) {
            if (this.shutdown)
                return; 
            // The flag is set before the calls, so a later onConnected returns at once even if
            // this attempt failed.
            this.shutdown = true;
            try {
                // zzi must succeed before the action report is sent. A RemoteException from either
                // call goes to handleRemoteError.
                AdRequestService service = (AdRequestService) this.adService.getService();
                String str = this.versionInfo.afmaVersion;
                service.zzi(str);
                this.callback.sendActionReport();
            } catch (RemoteException remoteException) {
                this.callback.handleRemoteError(remoteException);
            } 
        } 
    }
}
