package unnamed;

import android.webkit.WebView;

/** A measurement session bound to the web view its JavaScript bridge runs in. */
public class WebViewBridgeSession {
    public WebViewRef webViewRef;

    public WebViewBridgeSession(WebView webView) {
        this.webViewRef = new WebViewRef(webView);
    }

    public final WebView getWebView() {
        return webViewRef.get();
    }
}
