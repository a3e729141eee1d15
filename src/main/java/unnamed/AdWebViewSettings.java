package unnamed;

/** The settings of an ad web view (AdWebView.getAdSettings). */
public interface AdWebViewSettings {
}
