package unnamed;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.daldato.cloneapp.privacyspace.browser.webview.CVideoDetectWebView;

/** The script interface a browser tab gives its pages: media addresses the page reports go to the tab's video detector. */
public final class BrowserTabJsBridge {
    public WebView webView;

    @JavascriptInterface
    public void onVideoFound(String url) {
        WebView view = webView;
        if (url == null || !(view instanceof CVideoDetectWebView)) {
            return;
        }
        final CVideoDetectWebView tab = (CVideoDetectWebView) view;
        if (tab.client != null) {
            String page = tab.client.currentUrl;
            tab.client.requestQueue.submitTask(page != null ? page : url, url, tab.client.requestHeaders);
        }
    }
}
