/*
 * Serves as a base video-stream cache bound to an ad web view that it holds only weakly, and by
 * default it caches nothing. cacheUrl registers the cache as a JavaScript interface under the
 * converted URL when it can, logs, posts a "noop" event and returns false. The header and request
 * variants both delegate to cacheUrl, so overriding cacheUrl changes all three. The buffer,
 * position, progress, error and stop callbacks are empty hooks, and reportPrecacheEvent forwards a
 * map to the view as long as the view still exists.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.zzf;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public abstract class AbstractVideoCache {
    public final String cacheKey;
    public final Context context;
    /**
     * Held weakly so the cache never keeps the web view alive; each use calls get() and must
     * handle null once the view has been collected.
     */
    public final WeakReference ownerRef;

    public AbstractVideoCache(AdWebView adWebView) {
        this.context = adWebView.getContext();
        // Computed once here from the context and the afmaVersion of the view's zzs() result, so
        // it does not follow later changes to the view.
        this.cacheKey = zzt.zzc().zze(context, adWebView.zzs().afmaVersion);
        this.ownerRef = new WeakReference<>(adWebView);
    }

    public void onInit() {
    }

    public boolean cacheUrl(String str) {
        AdWebView adWebView;
        String cachedUrl = zzf.zzg(str);
        // Registration happens only when the view is still reachable and zzf.zzg returned a
        // non-null value; if either is null the step is skipped, but the event below is still
        // posted.
        if (!((adWebView = (AdWebView) this.ownerRef.get()) == null || cachedUrl == null)) {
            adWebView.addJsInterface(cachedUrl, this);
        }
        int i = zze.zza;
        zzo.zzi("VideoStreamNoopCache is doing nothing.");
        postEvent(str, cachedUrl, "noop", "Noop cache is a noop.");
        // False tells callers that nothing was cached, even when the interface was registered.
        return false;
    }

    public boolean cacheUrlWithHeaders(String str, String[] headers) {
        return cacheUrl(str);
    }

    public boolean cacheUrlWithRequest(String str, String[] headers, AdRequestTask adRequestTask) {
        return cacheUrl(str);
    }

    public void onBufferChanged(int i) {
    }

    public void onPositionChanged(int i) {
    }

    public void onProgress(int i) {
    }

    public void onError(int i) {
    }

    public void onStop() {
    }

    public final void postEvent(String url, String cachedUrl, String reason, String message) {
        // The event is not sent here; it is posted through the zzf.zza handler, and the runnable
        // built with mode 3 carries this cache and all four strings.
        zzf.zza.post(new InterstitialAdRunnable(this, url, cachedUrl, reason, message, (byte) 3));
    }

    public final void reportPrecacheEvent(HashMap hashMap) {
        AdWebView adWebView = (AdWebView) this.ownerRef.get();
        if (adWebView != null) {
            // If the view has been collected, the event is dropped without any error.
            adWebView.sendEvent("onPrecacheEvent", hashMap);
        }
    }
}
