/*
 * Shows a web page inside a WebView, configured for this app. start() packs a title and URL into
 * the intent. initViews reads them back, adds an hourly "ct" query parameter, configures the
 * WebView, attaches its clients and the load-state helper, and loads the page. onActivityResult
 * reacts to three request codes by reloading the page or calling a JavaScript function. The
 * canGoBack flag lets one back press step back inside the page instead of closing the activity.
 * onDestroy stops the load-state helper and drops its callback.
 */
package com.welrovex.chaosapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.R;

import java.util.Date;

import org.json.JSONObject;

import androidx.viewbinding.ViewBinding;

import unnamed.UiUtils;
import unnamed.AccountHandler;
import unnamed.WebLoaderCallback;
import unnamed.DispatchRunnable4;
import unnamed.ActivityRef;
import unnamed.ActivityWebViewHolder;
import unnamed.JsBridge;
import unnamed.DownloadHandler;
import unnamed.Preconditions2;
import unnamed.CombinedProvider;
import unnamed.DelegatingWebViewClient;
import unnamed.ToastUtil;

public class WebViewActivity extends BaseActivity<ActivityWebViewHolder> {
    public static final int MODE_DEFAULT = 0;
    /**
     * Once initViews has run, this holds the requested URL plus the appended ct parameter, and
     * that full string is what gets loaded.
     */
    public String url = "";
    public final AccountHandler handler = new AccountHandler((byte) 2);
    public Dialog dialog;
    public boolean canGoBack = false;
    /**
     * Name of a JavaScript function that receives the result for request code 1234; while it is
     * null, those results are ignored.
     */
    public String scanCallback = null;
    public CombinedProvider loadStateHelper;
    public boolean firstLoad = true;

    /**
     * The "title" and "url" extra keys must stay identical to the ones initViews reads.
     */
    public static void start(BaseActivity baseActivity, String title, String url) {
        Intent intent = new Intent(baseActivity, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        baseActivity.startActivity(intent);
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater) {
        return ActivityWebViewHolder.inflate(layoutInflater);
    }

    @Override
    public final void initViews() {
        // Assumes the intent carries extras, which start() guarantees by always putting both keys.
        BaseBundle extras = getIntent().getExtras();
        String string = extras.getString("title", "");
        this.binding.titleView.setText(string);
        this.url = extras.getString("url", "");
        // On an empty URL the method shows a toast, posts a task to run 1000 ms later and returns
        // before any WebView setup, so loadStateHelper stays null.
        if (UiUtils.isEmpty(this.url)) {
            ToastUtil.show(this, "初始化失败");
            this.handler.postDelayed(new DispatchRunnable4(this, (byte) 22), 1000);
            return;
        }
        // Hourly timestamp query parameter
        if (this.url.indexOf("?") != -1) {
            this.url += "&ct=" + Preconditions2.formatDate("yyyyMMddHH", new Date());
        } else {
            this.url += "?ct=" + Preconditions2.formatDate("yyyyMMddHH", new Date());
        }
        this.binding.webView.setBackgroundColor(getResources().getColor(R.color.background));
        this.binding.webView.getSettings().setUseWideViewPort(true);
        this.binding.webView.getSettings().setLoadWithOverviewMode(true);
        this.binding.webView.setDrawingCacheEnabled(true);
        this.binding.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        this.binding.webView.getSettings().setJavaScriptEnabled(true);
        this.binding.webView.getSettings().setDatabaseEnabled(false);
        WebView.setWebContentsDebuggingEnabled(false);
        this.binding.webView.getSettings().setDomStorageEnabled(true);
        this.binding.webView.getSettings().setBuiltInZoomControls(false);
        this.binding.webView.getSettings().setDisplayZoomControls(false);
        this.binding.webView.getSettings().setSupportZoom(true);
        this.binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        this.binding.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        this.binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        this.binding.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        this.binding.webView.getSettings().setAllowContentAccess(false);
        this.binding.webView.getSettings().setAllowFileAccess(false);
        this.binding.webView.getSettings().setGeolocationEnabled(true);
        this.binding.webView.getSettings().setSaveFormData(false);
        this.binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // The host check below tests the URL after ct was appended; ct is only added at the end,
        // so the prefix is unchanged.
        String pageUrl = this.url;
        // The JS bridge is only exposed to pages on the app's own host
        if (pageUrl != null && pageUrl.startsWith("https://app.host.example/")) {
            this.binding.webView.addJavascriptInterface(new JsBridge(this), "cloneapp");
        }
        this.binding.webView.getSettings().setLoadWithOverviewMode(true);
        this.binding.webView.setWebViewClient(new DelegatingWebViewClient(this, (byte) 3));
        this.binding.webView.setWebChromeClient(new ActivityRef(this, (byte) 1));
        this.binding.webView.setDownloadListener(new DownloadHandler(this, (byte) 1));
        this.binding.webView.loadUrl(this.url);
        // Created after loadUrl and started at once; it is given the loading, content, error and
        // retry views plus a callback, and onDestroy undoes this.
        this.loadStateHelper = new CombinedProvider(this.binding.loadingView, this.binding.container, this.binding.errorView, this.binding.retryView, new WebLoaderCallback(this, (byte) 20));
        this.loadStateHelper.start();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three cases. Code 9527 with RESULT_OK dismisses the dialog and reloads, but only when a
        // dialog exists. Code 111 with RESULT_OK reloads directly. Code 1234 calls scanCallback
        // even when the result was not OK, passing an empty string.
        if (requestCode != 9527 || resultCode != Activity.RESULT_OK) {
            if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
                this.binding.webView.reload();
                return;
            } else if (1234 != requestCode || this.scanCallback == null) {
                return;
            } else {
                String scanResult = "";
                if (Activity.RESULT_OK == resultCode && data != null) {
                    scanResult = data.getStringExtra("SCAN_RESULT");
                    if (scanResult == null) {
                        scanResult = "";
                    }
                }
                StringBuilder sb = new StringBuilder();
                sb.append(this.scanCallback);
                sb.append("(");
                // quote() makes the result a JSON string literal. With scanCallback "onScan" and
                // result ab"c, the script becomes onScan("ab\"c");
                sb.append(JSONObject.quote(scanResult));
                sb.append(");");
                this.binding.webView.evaluateJavascript(sb.toString(), null);
                return;
            }
        }
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
            this.binding.webView.reload();
        }
    }

    @Override
    public final void onBackPressed() {
        // The flag is cleared after one goBack, so the next back press finishes the activity
        // unless the flag is set true again.
        if (this.canGoBack) {
            this.canGoBack = false;
            this.binding.webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // The null check covers the early return in initViews. Clearing callback releases the
        // WebLoaderCallback, which was built with this activity.
        super.onDestroy();
        CombinedProvider combinedProvider = this.loadStateHelper;
        if (combinedProvider != null) {
            combinedProvider.stop();
            combinedProvider.callback = null;
            this.loadStateHelper = null;
        }
    }
}
