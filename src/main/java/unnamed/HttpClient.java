package unnamed;

import okhttp3.OkHttpClient;

/** The app's shared HTTP client (OkHttp). */
public class HttpClient {
    public final OkHttpClient client;

    public HttpClient() {
        this.client = new OkHttpClient();
    }

    /** A client with the builder's timeouts, redirects, pool and protocols. */
    public HttpClient(HttpClientBuilder builder) {
        this.client = builder.build();
    }
}
