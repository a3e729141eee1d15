package unnamed;

import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.daldato.cloneapp.databinding.ActivityWebViewBinding;
import com.welrovex.chaos.plugin.stub.WebViewActivityStub;

/**
 * The web chrome client of a web screen, chosen by kind. 2 (WebViewActivityStub): the loading bar
 * follows the page's progress, and a page opening a new window gets a throwaway web view whose
 * client (MultiWebViewClient kind 4) loads the window's address in the screen's own web view.
 */
public final class WebChromeClientStub extends WebChromeClient {
    public final Object activity;
    public final byte kind;

    public WebChromeClientStub(Object activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (kind == 2) {
            ActivityWebViewBinding binding = ((WebViewActivityStub) activity).binding;
            binding.loadingBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        if (kind != 2) {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
        WebView window = new WebView(view.getContext());
        window.setWebViewClient(new MultiWebViewClient(this, (byte) 4));
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(window);
        resultMsg.sendToTarget();
        return true;
    }
}
