package unnamed;

import com.welrovex.chaosapp.activity.WebViewActivity;

/** Kind 20: the web screen's retry, which loads its page again. */
public final class WebLoaderCallback implements Runnable {
    public final Object target;
    public final int kind;

    public WebLoaderCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 20) ((ActivityWebViewHolder) ((WebViewActivity) target).binding).webView.reload();
    }
}
