package unnamed;

/** Told of an ad web view's events (AdWebView.setAdWebViewListener). */
public interface AdWebViewListener {
}
