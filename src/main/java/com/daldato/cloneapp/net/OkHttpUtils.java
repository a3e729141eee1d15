package com.daldato.cloneapp.net;

import com.welrovex.chaos.tools.utils.CLog;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds one shared OkHttpClient when the class loads and hands out new request builders. Every
 * request gets 15-second connect, read and write timeouts. Each request then passes through a
 * logging interceptor and a retry interceptor set to one retry with a 1000 ms base delay.
 */
public class OkHttpUtils {
    private static OkHttpClient client;
    public static final int LOG_FLAG ;
    static {
        LOG_FLAG = 0;
        // The logger discards every line, so nothing is written even at BODY level.
        HttpLoggingInterceptor log = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String s) {
                // 日志不输出
            }
        });

        // BODY level is chosen only when CLog debugging is on.
        if (CLog.isDebugEnabled()) {
            log.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            log.setLevel(HttpLoggingInterceptor.Level.NONE);
        }

        // The logging interceptor is added before the retry interceptor, so it wraps the retry
        // loop and sees each call once, not each attempt.
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15,TimeUnit.SECONDS)
                .writeTimeout(15,TimeUnit.SECONDS)
                .addInterceptor(log)
                .addInterceptor(new SmartRetryInterceptor(1, 1000))
                .build();
    }

    public static OkHttpClient getClient() {
        return client;
    }

    /**
     * Each call returns a fresh builder.
     */
    public static GetBuilder newGetBuilder() {
        return new GetBuilder();
    }

    public static PostFormBuilder newPostFormBuilder() {
        return new PostFormBuilder();
    }
}
