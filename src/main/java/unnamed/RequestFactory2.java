package unnamed;

/** Makes ad requests from the request registry, under the app's settings. */
public final class RequestFactory2 {
    public final RequestRegistry registry;
    public final AppSettings settings;

    public RequestFactory2(RequestRegistry registry, AppSettings settings) {
        this.registry = registry;
        this.settings = settings;
    }
}
