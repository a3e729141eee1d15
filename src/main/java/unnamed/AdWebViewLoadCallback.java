package unnamed;

/** Told how an ad web view's load ends (AdWebView.setAdLoadCallback). */
public interface AdWebViewLoadCallback {
}
