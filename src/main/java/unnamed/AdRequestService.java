/*
 * Binder interface with one call that passes a zzbu request alongside an AdRequest2.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzbu;

public interface AdRequestService extends IInterface {
    void requestAd(zzbu request, AdRequest2 adRequest);
}
