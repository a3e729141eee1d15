package com.daldato.cloneapp.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * One shared client, built once when the class loads: 15 s timeouts and one retry of a failed
 * GET after 1 s. (The original also added a logging interceptor whose logger discarded every
 * line; it is left out.)
 */
public class OkHttpUtils {
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(new SmartRetryInterceptor(1, 1000))
            .build();

    public static OkHttpClient getClient() {
        return client;
    }

    /** Each call returns a fresh builder. */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** Each call returns a fresh builder. */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static GetBuilder newGetBuilder() {
        return new GetBuilder();
    }

    public static PostFormBuilder newPostFormBuilder() {
        return new PostFormBuilder();
    }
}
