/*
 * Handles long presses on a browser tab's web view. It asks the view what lies under the touch
 * and, only for a plain image or an image inside a link, passes the image address and the page URL
 * to the tab manager to offer saving. Other gestures keep the default handling.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.daldato.cloneapp.privacyspace.browser.webview.CVideoDetectWebView;

/**
 * A long press on a picture of a tab's page offers to save the picture.
 */
public final class TabGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final CVideoDetectWebView webView;
    public final TabManager tabHost;

    public TabGestureListener(CVideoDetectWebView webView, TabManager tabHost) {
        this.webView = webView;
        this.tabHost = tabHost;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        WebView.HitTestResult result = webView.getHitTestResult();
        if (result != null && (result.getType() == WebView.HitTestResult.IMAGE_TYPE
                || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
            tabHost.showSaveImageTip(result.getExtra(), webView.getUrl());
        }
    }
}
