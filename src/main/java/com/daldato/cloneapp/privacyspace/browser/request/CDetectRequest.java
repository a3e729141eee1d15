/*
 * Sends a blocking GET to a media address through the shared client and returns only the head of
 * the answer as a CGetResponse. The same user agent string is handed to the html parsers, so
 * probes and page parsing identify themselves the same way.
 */
package com.daldato.cloneapp.privacyspace.browser.request;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Probes a media address: a GET whose headers tell type and size; the body is not downloaded.
 */
public class CDetectRequest {
    public static final String USER_AGENT = "Mozilla/5.0 (Linux; Android 15) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0 Mobile Safari/537.36";
    private static CDetectRequest instance;

    public static synchronized CDetectRequest getInstance() {
        if (instance == null) instance = new CDetectRequest();
        return instance;
    }

    /** Null when the address can't be reached. */
    public CGetResponse get(String url, Map<String, String> headers) {
        try {
            Request.Builder builder = new Request.Builder().url(url).get().header("User-Agent", USER_AGENT);
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    // header() replaces an existing value, so a caller's User-Agent overrides the
                    // default. Entries with a null key or value are skipped. Any Range header,
                    // matched without regard to case, is dropped, so the request asks for the
                    // whole resource.
                    if (e.getKey() != null && e.getValue() != null && !"range".equalsIgnoreCase(e.getKey())) {
                        builder.header(e.getKey(), e.getValue());
                    }
                }
            }
            Response response = CTrustOkhttpClient.getInstance().getClient().newCall(builder.build()).execute();
            return new CGetResponse(response);
        } catch (Exception e) {
            // Any failure, including an address that can't be parsed, gives null, so callers must
            // check the result before using it.
            return null;
        }
    }

    /**
     * Same as get, for callers that hold an untyped Map.
     */
    public CGetResponse fetch(String url, Map headers) {
        return get(url, headers);
    }
}
