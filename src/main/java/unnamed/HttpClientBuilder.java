package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

/**
 * The settings of an HTTP client (timeouts in milliseconds, redirects, pool, protocols,
 * interceptors); build makes the okhttp client from them.
 */
public final class HttpClientBuilder {
    public int callTimeout;
    public int connectTimeout = 10000;
    public int readTimeout = 10000;
    public int writeTimeout = 10000;
    public boolean followRedirects = true;
    public boolean followSslRedirects = true;
    public ConnectionPool pool;
    /** Idle-connection limits given as a ConnectionContext (maxIdle, keepAliveMinutes). */
    public Object poolContext;
    public Object connectionPool;
    public List protocols;
    public final ArrayList interceptors = new ArrayList();

    public HttpClientBuilder connectTimeout(long timeout, TimeUnit unit) {
        this.connectTimeout = OkHttpUtil.checkDuration(timeout, unit);
        return this;
    }

    public HttpClientBuilder protocols(List protocols) {
        this.protocols = new ArrayList(protocols);
        return this;
    }

    public HttpClientBuilder addInterceptor(okhttp3.Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public OkHttpClient build() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .callTimeout(callTimeout, TimeUnit.MILLISECONDS)
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .followRedirects(followRedirects)
                .followSslRedirects(followSslRedirects);
        if (pool != null) {
            builder.connectionPool(pool.toOkHttp());
        } else if (connectionPool instanceof ConnectionContext) {
            ConnectionContext limits = (ConnectionContext) connectionPool;
            builder.connectionPool(new okhttp3.ConnectionPool(limits.maxIdle, limits.keepAliveMinutes, TimeUnit.MINUTES));
        }
        if (protocols != null) {
            ArrayList list = new ArrayList();
            for (Object protocol : protocols) {
                try {
                    list.add(Protocol.get(String.valueOf(protocol)));
                } catch (java.io.IOException e) {
                    // a protocol okhttp does not know is left out
                }
            }
            if (list.contains(Protocol.HTTP_1_1)) {
                builder.protocols(list);
            }
        }
        for (Object interceptor : interceptors) {
            builder.addInterceptor((okhttp3.Interceptor) interceptor);
        }
        return builder.build();
    }
}
