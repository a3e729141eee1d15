package unnamed;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.daldato.cloneapp.jifen.JiFenWebViewActivity;
import com.welrovex.chaosapp.activity.WebViewActivity;

/**
 * Chrome client of the app's web screens: kind 0 the points page (JiFenWebViewActivity), kind 1
 * the plain web page (WebViewActivity). When a page has fully loaded, the screen's loading view
 * is hidden (unless the page failed, in which case the error view stays); page console lines go
 * to the log.
 */
public final class ActivityRef extends WebChromeClient {
    public final Object activity;
    public final byte kind;

    public ActivityRef(Object activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    private CombinedProvider controller() {
        if (kind == 0 && activity instanceof JiFenWebViewActivity) {
            return ((JiFenWebViewActivity) activity).pageController;
        }
        if (kind == 1 && activity instanceof WebViewActivity) {
            return ((WebViewActivity) activity).loadStateHelper;
        }
        return null;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        CombinedProvider c = controller();
        if (newProgress >= 100 && c != null && !c.failed) {
            c.stop();
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        Log.d("WebPage", message.message() + " (" + message.sourceId() + ":" + message.lineNumber() + ")");
        return true;
    }
}
