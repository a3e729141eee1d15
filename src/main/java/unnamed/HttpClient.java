package unnamed;

import okhttp3.OkHttpClient;

/** The app's shared HTTP client (OkHttp). */
public class HttpClient {
    public final OkHttpClient client;

    public HttpClient() {
        this.client = new OkHttpClient();
    }
}
