/*
 * A tab's WebView that configures JavaScript, storage and zoom, wires up a BrowserWebViewClient
 * and a VideoDetectChromeClient, and lets the client own navigation. Back navigation and canGoBack
 * use the client's urlHistory stack instead of the WebView's own history. When that stack empties,
 * the owning TabManager's home fragment, if there is one, is switched out of web mode.
 * loadUrl(String) adds a DNT header when the preference is on. Detected videos are read from the
 * client's request queue, and destroy shuts that queue down after the WebView itself.
 */
package com.daldato.cloneapp.privacyspace.browser.webview;

import android.app.Activity;
import android.content.Context;
import android.util.LruCache;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.daldato.cloneapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import unnamed.BrowserHomeFragment;
import com.daldato.cloneapp.privacyspace.browser.detect.CDetectVideoResult;
import com.daldato.cloneapp.privacyspace.browser.entity.CVideo;
import unnamed.BrowserWebViewClient;
import unnamed.Prefs;
import unnamed.SortComparator;
import unnamed.UiUtils;
import unnamed.TabGestureListener;
import unnamed.TabManager;
import unnamed.TouchListener;
import unnamed.VideoDetectChromeClient;

/**
 * WebView that keeps its own page history in its client
 * and collects the videos detected on loaded pages.
 */
public final class CVideoDetectWebView extends WebView {
    public static final int DEFAULT_MODE = 0;
    /**
     * Final and assigned near the end of the constructor. The null checks below only matter for
     * overrides that the superclass constructor calls before it is assigned.
     */
    public final BrowserWebViewClient client;
    public final GestureDetector gestureDetector;
    public final int tabId;

    /**
     * Supplies the Activity through getActivity, and the home fragment that goBack switches out of
     * web mode. It may be null, which both paths check.
     */
    public final TabManager tabHost;

    /**
     * Receives a tab WebView's page and video-detection events (BrowserTabsManager forwards them to
     * the browser page).
     */
    public interface CWebViewCallback {
        void onPageStarted();
        void onVideoDetected(String vUuid, CVideo cv);
        void onPageFinished();
        void onDownloadStart(String dUrl);
        void onPageChanged(String url, String title);
        void onRefererChanged(String refererUrl);
        void onTabsChanged();
        Activity getActivity();
        void onBlobVideoFound(String blobVideoUrl);
        void onBlobVideoSchemeFound(String blobVideoScheme, String blobVideoUrl);
        void onUrlLoaded(String url);
        void onVideosCleared();
        void onVideoUrlFound(String videoUrl);
        void onProgressChanged(int percent);
    }

    /**
     * Creates and configures the WebView.
     *
     * @param context  the Activity context for initialization
     * @param tabHost  the tab manager owning this view
     * @param count    the id of the tab
     */
    public CVideoDetectWebView(final Context context, TabManager tabHost, int count) {
        // Passes a null AttributeSet, so no layout XML attributes apply to this view.
        super(context, null);
        new ArrayList<>();
        UiUtils.dpToPx(context, 20f);
        UiUtils.dpToPx(context, 50f);
        gestureDetector = new GestureDetector(getActivity(), new TabGestureListener(this, tabHost));
        setOnTouchListener(new TouchListener(this, (byte) 2));
        this.tabHost = tabHost;

        final WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(true);
        settings.setSaveFormData(true);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        setBackgroundColor(getResources().getColor(R.color.fa));
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setGeolocationEnabled(true);
        settings.setLoadWithOverviewMode(true);

        // The client receives this view in both arguments. It holds the urlHistory stack and the
        // requestQueue that canGoBack, goBack, getDetectedVideo and destroy use.
        client = new BrowserWebViewClient(this, this);
        setWebViewClient(client);
        this.setWebChromeClient(new VideoDetectChromeClient(this, tabHost));
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        this.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.tabId = count;
    }

    /**
     * These static wrappers expose the protected computeHorizontalScrollOffset and
     * computeVerticalScrollOffset results to callers outside the view hierarchy.
     */
    public static int getHorizontalScrollOffset(CVideoDetectWebView view) {
        return view.computeHorizontalScrollOffset();
    }

    public static int getVerticalScrollOffset(CVideoDetectWebView view) {
        return view.computeVerticalScrollOffset();
    }

    /**
     * Each call returns a new list copied from the current page's result and sorted with
     * SortComparator mode 3. The list is empty when there is no client or no result yet.
     */
    public List<CVideo> getDetectedVideo() {
        if (client != null) {
            List<CVideo> videos = new ArrayList<>();
            CDetectVideoResult bucket = client.requestQueue.getCurrentResult();
            if (bucket != null) {
                // The map's values are copied into a fresh list, so the list the caller gets and
                // sorts is separate from the result the queue holds.
                videos = new ArrayList<>(bucket.getVideos().values());
            }
            if (videos.size() > 0) {
                Collections.sort(videos, new SortComparator((byte) 3));
            }
            return videos;
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public void setOverScrollMode(int mode) {
        // Any Throwable from the superclass is caught and printed, so this call never throws, even
        // when it runs during construction.
        try {
            super.setOverScrollMode(mode);
        } catch (Throwable th) {
            th.printStackTrace();
        }

    }

    @Override
    public final boolean canGoBack() {
        if (client != null) {
            // history is tracked by the client, not by the WebView
            return !client.urlHistory.isEmpty();
        }
        return super.canGoBack();
    }

    @Override
    public final void destroy() {
        // The WebView is torn down first. Then the tab's detector stops: its caches are emptied
        // and its workers are stopped.
        super.destroy();
        if (client != null) {
            client.requestQueue.shutdown();
        }
    }

    @Override
    public final void goBack() {
        if (client != null) {
            // client.webView is a CVideoDetectWebView, so its loadUrl is the DNT-aware override
            // below.
            CVideoDetectWebView webView = client.webView;
            Stack history = client.urlHistory;
            // The top of the stack is the current page. With [A, B], B is popped and A is loaded.
            // With [A], the pop empties the stack and the tab leaves web mode instead. An empty
            // stack does nothing.
            if (!history.isEmpty()) {
                history.pop();
                if (!history.isEmpty()) {
                    webView.loadUrl((String) history.peek());
                    return;
                }
                TabManager host = webView.tabHost;
                if (host != null) {
                    BrowserHomeFragment home = host.browserFragment;
                    if (home != null) {
                        home.setWebMode(false);
                    }
                }
            }
        } else {
            super.goBack();
        }
    }

    @Override
    public final void loadUrl(String url) {
        // The preference defaults to 1, so the DNT: 1 header is sent unless another value was
        // stored.
        int DNT = Prefs.getInt("SP_DNT_ON", 1);
        if (DNT == 1) {
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("DNT", "1");
            super.loadUrl(url, headers);
        } else {
            super.loadUrl(url);
        }
    }

    public Activity getActivity() {
        if (tabHost != null) {
            // Returns null when the view has no tab manager.
            return tabHost.activity;
        }
        return null;
    }
}
