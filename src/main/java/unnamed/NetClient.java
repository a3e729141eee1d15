package unnamed;

import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

/** The app's shared HTTP client (okhttp). */
public final class NetClient {
    public final OkHttpClient client;

    public NetClient() {
        this(new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build());
    }

    public NetClient(OkHttpClient client) {
        this.client = client;
    }
}
