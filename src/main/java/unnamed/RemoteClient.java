package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzea;

/** An ads service client answering with its value. */
public interface RemoteClient {
    zzea zzh() throws RemoteException;
}
