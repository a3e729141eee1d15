/*
 * WebView client for the case where the page's renderer process crashes or is killed. It passes
 * the renderer's exit priority and the crash flag to the host's handleRenderProcessGone and
 * returns that answer.
 */
package unnamed;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

public final class RenderGoneHandler extends AdWebViewClientBase {
    @Override // android.webkit.WebViewClient
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        boolean didCrash = renderProcessGoneDetail.didCrash();
        int rendererPriorityAtExit = renderProcessGoneDetail.rendererPriorityAtExit();
        // Returning true tells WebView the loss was handled. Returning false lets the platform end
        // the app's process.
        return host.handleRenderProcessGone(rendererPriorityAtExit, didCrash);
    }

    public RenderGoneHandler(AdWebView adWebView, AdClientHelper adClientHelper, boolean z, AdCallbacks adCallbacks) {
        super(adWebView, adClientHelper, z, adCallbacks);
    }
}
