package unnamed;

import com.daldato.cloneapp.jifen.JiFenWebViewActivity;

/** On JiFenWebViewActivity's thread: its page at url failed (0 HTTP error, 1 load error), so the error view shows. */
public final class JiFenPageLoadErrorRunnable implements Runnable {
    public final MultiWebViewClient client;
    public final String url;
    public final byte kind;

    public JiFenPageLoadErrorRunnable(MultiWebViewClient client, String url, byte kind) {
        this.client = client;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public final void run() {
        CombinedProvider controller = ((JiFenWebViewActivity) client.delegate).pageController;
        if (controller != null) {
            controller.onReceivedError(url);
        }
    }
}
