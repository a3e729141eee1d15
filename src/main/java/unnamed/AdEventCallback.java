package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public interface AdEventCallback {
    void onAdEvent(final zze adEvent);
}
