package unnamed;

import android.webkit.WebView;

/** A measurement session of a native ad, whose bridge runs in a web view of its own. */
public final class NativeBridgeSession extends WebViewBridgeSession {
    public NativeBridgeSession(WebView webView) {
        super(webView);
    }
}
