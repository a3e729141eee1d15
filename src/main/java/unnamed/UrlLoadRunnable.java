package unnamed;

import com.welrovex.chaosapp.activity.WebViewActivity;

/** On WebViewActivity's thread: its page at url failed (0 load error, 1 HTTP error), so the error view shows. */
public final class UrlLoadRunnable implements Runnable {
    public final MultiWebViewClient client;
    public final String url;
    public final byte kind;

    public UrlLoadRunnable(MultiWebViewClient client, String url, byte kind) {
        this.client = client;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public final void run() {
        CombinedProvider controller = ((WebViewActivity) client.delegate).loadStateHelper;
        if (controller != null) {
            controller.onReceivedError(url);
        }
    }
}
