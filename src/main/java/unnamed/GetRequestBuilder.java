package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builder of a plain GET request (OkHttp style): url, headers, and whether to bypass caches.
 * build() makes an {@link GetRequest}; {@link FetchCall} sends it.
 */
public final class GetRequestBuilder {
    public String url;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public boolean noCache;
    public String method = "GET";

    public GetRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public GetRequestBuilder setUrl(String url) {
        return url(url);
    }

    /** Adds "Cache-Control: no-cache" so no cached answer is used. */
    public GetRequestBuilder noCache() {
        this.noCache = true;
        return this;
    }

    /** Same as noCache (a fresh answer is wanted). */
    public GetRequestBuilder prepare() {
        return noCache();
    }

    public GetRequestBuilder get() {
        this.method = "GET";
        return this;
    }

    public GetRequestBuilder addHeader(String name, String value) {
        if (name != null && value != null) headers.put(name, value);
        return this;
    }

    public GetRequestBuilder header(String name, String value) {
        return addHeader(name, value);
    }

    public GetRequest build() {
        if (url == null) throw new IllegalStateException("url == null");
        return new GetRequest(this);
    }
}
