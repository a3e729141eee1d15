/*
 * Collects query parameters and headers for a GET and turns them into a RequestCall. Callers chain
 * addParams, addHeader and tag, then call build once the address is set. build appends the
 * parameters to the address, adds the headers and applies the base builder's tag last.
 */
package com.daldato.cloneapp.net;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** GET request builder: the parameters go into the query string. */
public class GetBuilder extends BaseBuilder<GetBuilder> {
    /**
     * Insertion order is kept, so parameters appear in the order they were added; adding a key
     * again replaces its earlier value.
     */
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, String> headers = new LinkedHashMap<>();

    public GetBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public GetBuilder addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public GetBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestCall build() {
        // If HttpUrl can't parse the address, build returns a RequestCall that holds the error and
        // no request; the error comes out only when that call is executed.
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            return new RequestCall(null, new IllegalArgumentException("bad url: " + url));
        }
        HttpUrl.Builder ub = parsed.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            ub.addQueryParameter(e.getKey(), e.getValue());
        }
        Request.Builder rb = new Request.Builder().url(ub.build()).get();
        for (Map.Entry<String, String> e : headers.entrySet()) {
            rb.addHeader(e.getKey(), e.getValue());
        }
        return new RequestCall(applyTag(rb).build(), null);
    }
}
