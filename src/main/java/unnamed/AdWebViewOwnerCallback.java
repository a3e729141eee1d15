package unnamed;

/** Callbacks of an ad web view's owner (a part of AdWebView). */
public interface AdWebViewOwnerCallback {
}
