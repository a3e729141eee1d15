/*
 * Hands the one OkHttpClient built here to every caller, so its connections and settings are
 * shared. It waits up to 15 seconds to connect and 30 seconds between reads, and follows
 * redirects, including those between http and https.
 */
package com.daldato.cloneapp.privacyspace.browser.request;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The shared OkHttp client of video detection and playlist parsing; it follows redirects.
 */
public class CTrustOkhttpClient {
    private static CTrustOkhttpClient instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .followRedirects(true)
            .followSslRedirects(true)
            .build();

    public static synchronized CTrustOkhttpClient getInstance() {
        if (instance == null) instance = new CTrustOkhttpClient();
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
