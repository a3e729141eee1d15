package unnamed;

/** Holds the process's one HTTP client in payload, made on first use. */
public final class HttpManager {
    public static HttpManager instance;
    public final Object payload;

    public HttpManager(NetClient client) {
        this.payload = client;
    }

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager(new NetClient());
        }
        return instance;
    }
}
