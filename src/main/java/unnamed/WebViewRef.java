package unnamed;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

/** Weak reference to the web view a native bridge session talks to; null once the bridge is released. */
public final class WebViewRef extends WeakReference<WebView> {
    public WebViewRef(WebView webView) {
        super(webView);
    }
}
