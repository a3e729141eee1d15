package unnamed;

/** A video cache that streams while it caches; it is given the request task (cacheUrlWithRequest). */
public abstract class StreamingVideoCache extends AbstractVideoCache {
    public StreamingVideoCache(AdWebView adWebView) {
        super(adWebView);
    }
}
