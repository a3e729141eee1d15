/*
 * Collects form fields and headers for a POST and builds a RequestCall whose body is the
 * url-encoded form. As with the GET builder, the setters chain. build turns a missing or bad
 * address into a RequestCall that carries the error, rather than throwing.
 */
package com.daldato.cloneapp.net;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/** Form POST builder: the parameters go into an application/x-www-form-urlencoded body. */
public class PostFormBuilder extends BaseBuilder<PostFormBuilder> {
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, String> headers = new LinkedHashMap<>();

    public PostFormBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostFormBuilder addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public PostFormBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestCall build() {
        // A missing address fails here, before any body is built.
        if (url == null) {
            return new RequestCall(null, new IllegalArgumentException("no url"));
        }
        FormBody.Builder fb = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // A null value is sent as an empty field, so key with null goes out as "key=".
            fb.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        Request.Builder rb;
        try {
            rb = new Request.Builder().url(url).post(fb.build());
        } catch (IllegalArgumentException e) {
            return new RequestCall(null, e);
        }
        for (Map.Entry<String, String> e : headers.entrySet()) {
            rb.addHeader(e.getKey(), e.getValue());
        }
        return new RequestCall(applyTag(rb).build(), null);
    }
}
