package unnamed;

import com.daldato.cloneapp.jifen.JiFenWebViewActivity;

/** On JiFenWebViewActivity's thread: its page at url failed (0 HTTP error, 1 load error), so the error view shows. */
public final class ResourceErrorRunnable implements Runnable {
    public final DelegatingWebViewClient client;
    public final String url;
    public final byte kind;

    public ResourceErrorRunnable(DelegatingWebViewClient client, String url, byte kind) {
        this.client = client;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public final void run() {
        CombinedProvider controller = ((JiFenWebViewActivity) client.target).pageController;
        if (controller != null) {
            controller.onReceivedError(url);
        }
    }
}
