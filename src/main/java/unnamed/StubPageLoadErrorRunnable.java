package unnamed;

import com.welrovex.chaos.plugin.stub.WebViewActivityStub;

/** On the web view stub's thread: its page at url failed (0 HTTP error, 1 load error). */
public final class StubPageLoadErrorRunnable implements Runnable {
    public final MultiWebViewClient client;
    public final String url;
    public final byte kind;

    public StubPageLoadErrorRunnable(MultiWebViewClient client, String url, byte kind) {
        this.client = client;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public final void run() {
        WebLoginController controller = ((WebViewActivityStub) client.delegate).sessionManager;
        if (controller != null) {
            controller.onLoadFailed(url);
        }
    }
}
