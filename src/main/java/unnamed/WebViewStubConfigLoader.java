package unnamed;

/** Created with the web view stub's configuration when its web client is made; it keeps the configuration. */
public final class WebViewStubConfigLoader {
    public final WebViewStubConfig config;

    public WebViewStubConfigLoader(WebViewStubConfig config) {
        this.config = config;
    }
}
