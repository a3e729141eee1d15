/*
 * Adapts the zzbm interface to a ResourceHolder that does the ad loading. The constructor wires
 * one AdListenerBridge, holding the given zzbh listener, into both a ListenerBundle and the
 * AdRequestConfig. It packs these with the component, context and a new session into
 * CompressFileViews and wraps that in the holder. The overrides then start loads through
 * ResourceHolder.loadAd, or read the holder's response and pending-load state while locking it.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzbh;
import com.google.android.gms.ads.internal.client.zzbm;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;

public final class RemoteAdManagerStub extends zzbm {
    /**
     * Owns all loading state, and every query locks on it.
     */
    public final ResourceHolder adapter;

    public RemoteAdManagerStub(Context context, AdComponent adComponent, AdRequestConfig requestConfig, SignalsHelper signalsHelper, zzbh zzbhVar) {
        // The bridge is built from the clock supplied by the component's provider.
        ClockSource clockSource = (ClockSource) adComponent.clockSourceProvider.zzb();
        ListenerBundle listenerBundle = new ListenerBundle(0);
        listenerBundle.signals = signalsHelper;
        AdListenerBridge listenerBridge = new AdListenerBridge(clockSource);
        listenerBundle.bridge = listenerBridge;
        // The forwarder feeds both the same bridge and the signals' event sink.
        listenerBundle.forwarder = new ListenerForwarder(listenerBridge, signalsHelper.eventSink);
        ((AdListenerBridge) listenerBundle.bridge).listenerRef.set(zzbhVar);
        CompressFileViews compressfileviews = new CompressFileViews();
        compressfileviews.component = adComponent;
        compressfileviews.context = context;
        compressfileviews.listeners = listenerBundle;
        compressfileviews.requestConfig = requestConfig;
        // Each stub gets its own new session from the component.
        compressfileviews.session = adComponent.createSession();
        // The config points at the same bridge as the bundle, so events through either one reach
        // the listener set above.
        requestConfig.bridge = (AdListenerBridge) listenerBundle.bridge;
        this.adapter = new ResourceHolder(compressfileviews, requestConfig.adUnitId);
    }

    /**
     * Starts a load with the fixed second argument 1. Unlike zzi, it does not lock this stub.
     */
    @Override
    public final void zze(zzm zzmVar) {
        ResourceHolder resourceholder = this.adapter;
        resourceholder.loadAd(zzmVar, 1);
    }

    /**
     * Returns the loaded response's adapter name, or null before any response exists. Locks are
     * taken stub first, then holder, and other code that locks both should keep that order to
     * avoid deadlock.
     */
    @Override
    public final synchronized String zzf() {
        String b;
        ResourceHolder resourceholder = this.adapter;
        synchronized (resourceholder) {
            b = null;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                LoadedAdInfo info = (LoadedAdInfo) resourceholder.response;
                if (info != null) {
                    b = info.adapterName;
                }
            } catch (RemoteException e) {
                int flag = zze.zza;
                zzo.zzl("#007 Could not call remote method.", e);
            }
        }
        return b;
    }

    /**
     * True only when a pending load exists and is flagged in progress; with no pending load it
     * returns false.
     */
    @Override
    public final synchronized boolean zzg() {
        boolean a;
        ResourceHolder resourceholder = this.adapter;
        synchronized (resourceholder) {
            PendingLoad pendingLoad = (PendingLoad) ((CompressFileViews) resourceholder.views).pendingLoad;
            a = pendingLoad != null && pendingLoad.inProgress;
        }
        return a;
    }

    /**
     * Gives the same result as zzf: the response's adapter name, or null.
     */
    @Override
    public final synchronized String zzh() {
        String b;
        ResourceHolder resourceholder = this.adapter;
        synchronized (resourceholder) {
            b = null;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                LoadedAdInfo info = (LoadedAdInfo) resourceholder.response;
                if (info != null) {
                    b = info.adapterName;
                }
            } catch (RemoteException e) {
                int flag = zze.zza;
                zzo.zzl("#007 Could not call remote method.", e);
            }
        }
        return b;
    }

    /**
     * Starts a load with the caller's int while holding this stub's lock.
     */
    @Override
    public final synchronized void zzi(zzm zzmVar, int i) {
        ResourceHolder resourceholder = this.adapter;
        resourceholder.loadAd(zzmVar, i);
    }
}
