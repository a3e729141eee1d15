/*
 * Supplies either a WebView or its host from the manager's delegate, chosen by mode. Modes 0 and 1
 * behave the same: they return the delegate's WebView, or null when there is no delegate.
 */
package unnamed;

import android.webkit.WebView;

public final class WebViewSupplier implements Supplier2 {
    public final byte mode;
    public final RecommendSitesManager holder;

    public WebViewSupplier(RecommendSitesManager recommendSitesManager, byte b) {
        this.mode = b;
        this.holder = recommendSitesManager;
    }

    @Override
    public final Object getView() {
        WebView webView = null;
        RecommendSitesManager recommendSitesManager = this.holder;
        switch (this.mode) {
            case 0:
                // The cast throws ClassCastException if the delegate is not a WebViewHost.
                WebViewHost host = (WebViewHost) recommendSitesManager.delegate;
                if (host != null) {
                    webView = host.getWebView();
                }
                return webView;
            case 1:
                WebViewHost host2 = (WebViewHost) recommendSitesManager.delegate;
                if (host2 != null) {
                    webView = host2.getWebView();
                }
                return webView;
            default:
                // A null delegate is returned as null, because casting null does not throw.
                return (WebViewHost) recommendSitesManager.delegate;
        }
    }
}
