package unnamed;

import android.view.ViewGroup;
import android.webkit.WebView;

/** kind 9: a closed browser tab's WebView is taken off the screen and destroyed. */
public final class DelayedDownloadTask implements Runnable {
    public final WebView webView;
    public final byte kind;

    public DelayedDownloadTask(WebView webView, byte kind) {
        this.webView = webView;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.stopLoading();
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
