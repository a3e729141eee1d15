package unnamed;

import okhttp3.Request;

/** A built request; {@link #builder} keeps what it was built from (its url, headers). */
public final class GetRequest {
    public final GetRequestBuilder builder;

    public GetRequest(GetRequestBuilder builder) {
        this.builder = builder;
    }

    public String url() {
        return builder.url;
    }

    /** The OkHttp request this stands for. */
    public Request toOkHttp() {
        Request.Builder rb = new Request.Builder().url(builder.url);
        for (java.util.Map.Entry<String, String> e : builder.headers.entrySet()) {
            rb.addHeader(e.getKey(), e.getValue());
        }
        if (builder.noCache) rb.header("Cache-Control", "no-cache");
        return rb.get().build();
    }
}
