package unnamed;

/** Configuration object the web view stub's client is created with (no settings are read from it). */
public final class WebViewStubConfig {
}
