/*
 * Chrome client for a video-detecting web view. Dialogs, custom views and window closing get
 * default handling only while the web view's activity is alive; otherwise results are cancelled or
 * the custom view is reported hidden. Progress updates drive three things: a page-finished notice
 * per URL, a progress update on the browser fragment's UI thread, and throttled media detection
 * once progress passes 75.
 */
package unnamed;

import com.daldato.cloneapp.privacyspace.browser.detect.CDetectorUtil;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.daldato.cloneapp.privacyspace.browser.webview.CVideoDetectWebView;

import java.util.List;

public final class VideoDetectChromeClient extends WebChromeClient {

    public String lastPageUrl;
    public final CVideoDetectWebView webView;
    public final TabManager host;
    /**
     * Time in milliseconds of the last media check, used to space checks more than 300 ms apart.
     */
    public long lastDetectTime = 0L;

    public VideoDetectChromeClient(CVideoDetectWebView webView, TabManager host) {
        this.webView = webView;
        this.host = host;
    }

    /**
     * False when the activity is missing, finishing or destroyed.
     */
    public final boolean isAlive() {
        Activity activity = this.webView.getActivity();
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        return !activity.isDestroyed();
    }

    /**
     * 进度到100且页面url变化时通知一次
     */
    public final void updateProgress(WebView view, int newProgress) {
        // lastPageUrl starts null, so the first page to reach 100 with a non-null URL is reported;
        // a null URL at 100 compares equal to the null and is not reported.
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100 && !TextUtils.equals(this.lastPageUrl, view.getUrl())) {
            this.lastPageUrl = view.getUrl();
            ConnectionContext.getInstance().onPageFinished(view);
        }
    }

    @Override
    public final void onCloseWindow(WebView view) {
        if (!isAlive()) {
            return;
        }
        super.onCloseWindow(view);
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        if (isAlive()) {
            return super.onJsAlert(view, url, message, result);
        }
        // Cancelling the result and returning true tells the WebView the dialog was handled, so
        // the page's script continues without a dialog; confirm and prompt below do the same.
        result.cancel();
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        if (isAlive()) {
            return super.onJsConfirm(view, url, message, result);
        }
        result.cancel();
        return true;
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (isAlive()) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        result.cancel();
        return true;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        updateProgress(view, newProgress);

        TabManager host = this.host;
        BrowserHomeFragment fragment = host.browserFragment;
        // The progress update runs only while the browser fragment's activity exists and is not
        // finishing.
        if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.getActivity().runOnUiThread(new UiUpdateTask(fragment, newProgress, (byte) 0));
        }

        String url = view.getUrl();
        if (url != null) {
            CDetectorUtil urlDetector = CDetectorUtil.getInstance();
            String domain = UrlUtils.getDomain(url);
            // Detection needs a domain not already in the detector's list, detection enabled, more
            // than 300 ms since the last check, and progress above 75. Example: for checks at 80%
            // at t=1000 ms and 90% at t=1200 ms, 1000 + 300 is not below 1200, so the second check
            // is skipped.
            if (!urlDetector.containsDomain(domain)
                    && urlDetector.isEnabled()
                    && this.lastDetectTime + 300L < System.currentTimeMillis()
                    && newProgress > 75) {
                // The time is recorded before detection, so a check that finds nothing still
                // starts the 300 ms wait.
                this.lastDetectTime = System.currentTimeMillis();
                if (RetryReason.getInstance().detectMediaType(url) != null) {
                    // When a media type is found, a task for this web view is posted to the main
                    // looper 200 ms later.
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedViewTask(view, (byte) 0), 200L);

                    BrowserHomeFragment fragmentHome = host.browserFragment;
                    if (fragmentHome != null) {
                        try {
                            Activity activity = fragmentHome.getActivity();
                            if (activity != null) {
                                // The video list comes from the TabManager's current web view;
                                // when it is null or empty the fragment gets a UI update, and any
                                // exception here is printed, not passed on.
                                List<com.daldato.cloneapp.privacyspace.browser.entity.CVideo> videoItems = TabManager.getInstance().getCurrentWebView().getDetectedVideo();
                                if (videoItems == null || videoItems.size() == 0) {
                                    activity.runOnUiThread(new FragmentUiUpdater(fragmentHome, (byte) 8));
                                }
                            }
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        // On a dead activity the callback is told the custom view is hidden, so the WebView does
        // not keep waiting on it.
        if (!this.isAlive()) {
            callback.onCustomViewHidden();
            return;
        }
        super.onShowCustomView(view, requestedOrientation, callback);
    }

    @Override
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (!this.isAlive()) {
            callback.onCustomViewHidden();
            return;
        }
        super.onShowCustomView(view, callback);
    }
}
