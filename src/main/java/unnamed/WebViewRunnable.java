/*
 * Runnable that, when run, reports a failed load of url to the WebLoginController held by the
 * holder's target. Mode 0 and every other value take the same branch. A null controller means
 * nothing happens.
 */
package unnamed;

import com.welrovex.chaos.plugin.stub.WebViewActivityStub;

public final class WebViewRunnable implements Runnable {
    public final byte mode;
    public final DelegatingWebViewClient holder;
    public final String url;

    public WebViewRunnable(DelegatingWebViewClient holder, String url, byte mode) {
        this.mode = mode;
        this.holder = holder;
        this.url = url;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
            default: {
                // The target must be a WebViewActivityStub; any other type throws
                // ClassCastException here.
                WebLoginController loader = ((WebViewActivityStub) holder.target).sessionManager;
                if (null != loader) {
                    loader.onLoadFailed(url);
                }
                break;
            }
        }
    }
}
