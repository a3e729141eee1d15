/*
 * OkHttp interceptor that retries GET requests with exponential backoff plus random jitter, while
 * other methods go through exactly once. An attempt either returns a successful response, or, when
 * retries run out, returns the final unsuccessful one. When the final attempt throws, the last
 * IOException is rethrown.
 */
package com.daldato.cloneapp.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SmartRetryInterceptor implements Interceptor {

    private final int maxRetries;          // 最大重试次数
    private final long retryDelayMs;       // 初始延时

    public SmartRetryInterceptor(int maxRetries, long initialDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMs = initialDelayMillis;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        IOException lastException = null;

        // 只重试 GET 请求
        if (!request.method().equalsIgnoreCase("GET")) {
            return chain.proceed(request);
        }

        // This makes maxRetries + 1 attempts in total; with maxRetries 0 there is a single
        // attempt.
        for (int attempt = 0; attempt <= maxRetries; attempt++) {
            Response response = null;
            try {
                response = chain.proceed(request);

                // 判断是否需要重试
                if (response.isSuccessful()) {
                    return response;
                } else {
                    // On the last attempt the failed response goes back to the caller unclosed, so
                    // its status and body are still readable.
                    if (attempt == maxRetries) return response;
                    response.close(); // 必须关闭，否则会泄漏连接
                }

            } catch (IOException e) {
                lastException = e;
                if (response != null) response.close();
            }

            // 到达最大重试次数后跳出
            if (attempt == maxRetries) break;

            // 指数退避 + 随机 jitter
            long backoff = (long) (retryDelayMs * Math.pow(2, attempt));
            // Example: retryDelayMs 500 gives waits of about 500, 1000 and 2000 ms, each plus 0 to
            // 299 ms of jitter.
            long jitter = (long)(Math.random() * 300);
            long sleep = backoff + jitter;

            try {
                Thread.sleep(sleep);
            } catch (InterruptedException ex) {
                // Restores the interrupt flag before leaving the loop.
                Thread.currentThread().interrupt();
                break;
            }

            // The next attempt uses a fresh copy of the same request.
            request = request.newBuilder().build();
        }

        // 如果失败，抛最后的异常
        if (lastException != null) throw lastException;

        // Reached only when a wait was interrupted before any IOException: one more request is made
        // and its result returned.
        return chain.proceed(request);
    }
}
