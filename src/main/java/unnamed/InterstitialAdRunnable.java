package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * Posted by an ad web view's video cache. 3: a precache request ended without caching; the
 * web view is told with an "onPrecacheEvent" carrying the url, the cached url, the reason and
 * the message.
 */
public final class InterstitialAdRunnable implements Runnable {
    public final AbstractVideoCache cache;
    public final String url;
    public final String cachedUrl;
    public final String reason;
    public final String message;
    public final byte kind;

    public InterstitialAdRunnable(AbstractVideoCache cache, String url, String cachedUrl, String reason, String message, byte kind) {
        this.cache = cache;
        this.url = url;
        this.cachedUrl = cachedUrl;
        this.reason = reason;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void run() {
        HashMap map = new HashMap();
        map.put("event", "precacheCanceled");
        map.put("src", url);
        if (!TextUtils.isEmpty(cachedUrl)) {
            map.put("cachedSrc", cachedUrl);
        }
        map.put("type", reason);
        map.put("message", message);
        cache.reportPrecacheEvent(map);
    }
}
