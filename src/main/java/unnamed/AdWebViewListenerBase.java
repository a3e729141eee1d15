package unnamed;

/** Listener side of an ad web view (a part of AdWebView). */
public interface AdWebViewListenerBase {
}
