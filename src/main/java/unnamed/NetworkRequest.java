package unnamed;

/**
 * A request the network layer sends: its URL, cached copy (for conditional requests), retry rule
 * and the markers of its progress.
 */
public abstract class NetworkRequest {
    public final String url;
    public CacheEntryData cacheEntry;
    public RetryState retryPolicy = new RetryState(2500, 1);
    public final java.util.ArrayList markers = new java.util.ArrayList();
    /** 0 GET, 1 POST. */
    public int method;
    public byte[] body;
    public final java.util.HashMap headers = new java.util.HashMap();

    public NetworkRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public CacheEntryData getCacheEntry() {
        return cacheEntry;
    }

    public RetryState getRetryPolicy() {
        return retryPolicy;
    }

    public int getTimeoutMs() {
        return retryPolicy.timeout;
    }

    /** The URL (the network layer's short name for getUrl). */
    public String zzh() {
        return getUrl();
    }

    /** The request's own headers; they win over the cache headers. */
    public java.util.Map zzm() {
        return headers;
    }

    /** The timeout for connecting and for reading, in ms. */
    public int zzo() {
        return getTimeoutMs();
    }

    /** The method: 0 GET, anything else POST. */
    public int zza() {
        return method;
    }

    /** The POST body, or null for none. */
    public byte[] zzn() {
        return body;
    }

    public void addMarker(String marker) {
        markers.add(marker);
        if (RequestLog.DEBUG) {
            RequestLog.debug("%s: %s", new Object[]{url, marker});
        }
    }

    @Override
    public String toString() {
        return "[ ] " + url;
    }
}
