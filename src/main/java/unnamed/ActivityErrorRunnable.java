package unnamed;

import com.welrovex.chaosapp.activity.WebViewActivity;

/** On WebViewActivity's thread: its page at url failed (0 load error, 1 HTTP error), so the error view shows. */
public final class ActivityErrorRunnable implements Runnable {
    public final DelegatingWebViewClient client;
    public final String url;
    public final byte kind;

    public ActivityErrorRunnable(DelegatingWebViewClient client, String url, byte kind) {
        this.client = client;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public final void run() {
        CombinedProvider helper = ((WebViewActivity) client.target).loadStateHelper;
        if (helper != null) {
            helper.onReceivedError(url);
        }
    }
}
