package unnamed;

import com.welrovex.chaos.plugin.stub.WebViewActivityStub;

/** The web view stub activity whose web view DelegatingWebViewClient (mode 4) loads links into. */
public final class StubActivityHolder {
    public final WebViewActivityStub activity;

    public StubActivityHolder(WebViewActivityStub activity) {
        this.activity = activity;
    }
}
