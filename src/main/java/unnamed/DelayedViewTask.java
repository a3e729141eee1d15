package unnamed;

import android.webkit.WebView;

import com.daldato.cloneapp.privacyspace.browser.webview.CVideoDetectWebView;

/**
 * kind 0: the page a browser tab shows is itself a media address: it goes to the tab's video
 * detector as a task, with the headers the tab sent.
 */
public final class DelayedViewTask implements Runnable {
    public final byte kind;
    public final WebView view;

    public DelayedViewTask(WebView view, byte kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        if (kind == 0 && view instanceof CVideoDetectWebView) {
            CVideoDetectWebView tab = (CVideoDetectWebView) view;
            String url = tab.getUrl();
            if (url != null && tab.client != null) {
                tab.client.requestQueue.submitTask(url, url, tab.client.requestHeaders);
            }
        }
    }
}
