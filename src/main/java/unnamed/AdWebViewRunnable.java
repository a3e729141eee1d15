package unnamed;

/** A step on an ad's web view: 2 pauses it (ad hidden), 3 resumes it (ad visible). */
public final class AdWebViewRunnable implements Runnable {
    public final AdWebView webView;
    public final byte kind;

    public AdWebViewRunnable(AdWebView webView, byte kind) {
        this.webView = webView;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            webView.onResume();
        } else {
            webView.onPause();
        }
    }
}
