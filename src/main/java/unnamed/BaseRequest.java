/*
 * Holds per-request settings (tag, body, payload, headers and four millisecond timeouts) and turns
 * the timeouts into a configured copy of an HttpClient. addHeader builds the header map lazily;
 * applyTimeouts leaves the client untouched unless some timeout is positive.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public abstract class BaseRequest {
    public GetRequestBuilder interceptor;
    public String tag;
    public RequestBody body;
    public HashMap headers;
    public Object payload;
    public long connectTimeout;
    public long readTimeout;
    public long writeTimeout;
    public long callTimeout;

    /**
     * Creates the map on first use; a repeated name replaces the earlier value.
     */
    public final void addHeader(String str, String str2) {
        HashMap hashMap = this.headers;
        if (hashMap == null) {
            hashMap = new HashMap();
            this.headers = hashMap;
        }
        hashMap.put(str, str2);
    }

    /**
     * When any timeout is positive, non-positive ones get defaults of 30000 ms connect, 30000 ms
     * read, 10000 ms write and 0 ms call, and these are written back into the fields. Example:
     * connectTimeout 5000 with the rest 0 yields 5000, 30000, 10000, 0. A null client returns
     * null.
     */
    public final HttpClient applyTimeouts(HttpClient httpClient) {
        if (httpClient == null) {
            return null;
        }
        long j = this.connectTimeout;
        if (j <= 0) {
            long j2 = this.readTimeout;
            if (j2 <= 0) {
                long j3 = this.writeTimeout;
                if (j3 <= 0) {
                    long j4 = this.callTimeout;
                    if (j4 <= 0) {
                        return httpClient;
                    }
                }
            }
        }
        if (j <= 0) {
            j = 30000;
        }
        this.connectTimeout = j;
        long j5 = this.readTimeout;
        if (j5 <= 0) {
            j5 = 30000;
        }
        this.readTimeout = j5;
        long j6 = this.writeTimeout;
        if (j6 <= 0) {
            j6 = 10000;
        }
        this.writeTimeout = j6;
        long j7 = this.callTimeout;
        if (j7 <= 0) {
            j7 = 0;
        }
        this.callTimeout = j7;
        ConsentStore builder = httpClient.newBuilder();
        long j8 = this.connectTimeout;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        builder.setConnectTimeout(j8, timeUnit);
        builder.readTimeoutMillis = OkHttpUtil.toMillis(this.readTimeout, timeUnit);
        builder.writeTimeoutMillis = OkHttpUtil.toMillis(this.writeTimeout, timeUnit);
        long j9 = this.callTimeout;
        builder.callTimeoutMillis = OkHttpUtil.toMillis(j9, timeUnit);
        return new HttpClient(builder);
    }
}
