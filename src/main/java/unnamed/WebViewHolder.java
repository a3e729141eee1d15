package unnamed;

/** Holds the ad web view that HTML is loaded into (null once it is gone). */
public final class WebViewHolder {
    public AdWebView webView;
}
