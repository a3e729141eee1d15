/*
 * Forwards each event to a delegate that may or may not be set, kept in an AtomicReference so it
 * can be swapped between threads. A RemoteException or NullPointerException from the delegate is
 * logged, never thrown.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.ads.internal.client.zzt;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;

import java.util.concurrent.atomic.AtomicReference;

public final class DelegatingListener implements AdResponseListener {
    public final AtomicReference delegate = new AtomicReference<>();

    @Override
    public final void forwardEvent(zzt info) {
        // Reads the delegate once per event; if none is set, the event is dropped.
        Object listener = this.delegate.get();
        if (listener != null) {
            try {
                ((zzdq) listener).zze(info);
            } catch (RemoteException e) {
                int i = zze.zza;
                zzo.zzl("#007 Could not call remote method.", e);
            } catch (NullPointerException e2) {
                int i2 = zze.zza;
                zzo.zzj("NullPointerException occurs when invoking a method from a delegating listener.", e2);
            }
        }
    }

}
