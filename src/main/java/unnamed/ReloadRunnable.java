package unnamed;

import android.webkit.WebView;

import com.daldato.cloneapp.privacyspace.browser.webview.CVideoDetectWebView;

/**
 * With a controller: asks it for step 1. With a failed address and the tab that shows the error
 * page: the tab keeps that address as its current one, so the address bar and "reload" use it.
 */
public final class ReloadRunnable implements Runnable {
    public final com.ironsource.sdk.controller.v controller;
    public final String url;
    public final WebView webView;

    public ReloadRunnable(com.ironsource.sdk.controller.v controller) {
        this.controller = controller;
        this.url = null;
        this.webView = null;
    }

    public ReloadRunnable(String url, WebView webView) {
        this.controller = null;
        this.url = url;
        this.webView = webView;
    }

    @Override
    public void run() {
        if (controller != null) {
            controller.a(1);
            return;
        }
        if (webView instanceof CVideoDetectWebView && ((CVideoDetectWebView) webView).client != null) {
            ((CVideoDetectWebView) webView).client.setCurrentUrl(url, false);
        }
    }
}
