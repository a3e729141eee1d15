/*
 * Shows a points task page in a WebView. Its URL is built from the intent's url extra, the app
 * language and an hourly time stamp, and a JsBridge2 object is exposed to page scripts under the
 * name cloneapp. A CombinedProvider drives the loading and error layouts and reloads the WebView
 * when its retry action fires. Results from other activities either reload the page or, for
 * request 1234, pass scanned text to the JavaScript function named in scanCallbackName. onDestroy
 * stops the controller and drops its callback, and inflateBinding reports the id of the first
 * required view it cannot find.
 */
package com.daldato.cloneapp.jifen;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.R;

import org.json.JSONObject;

import java.util.Date;

import unnamed.ActivityRef;
import unnamed.ActivityTracker;
import unnamed.AppConfig;
import unnamed.AppLogger;
import unnamed.BackPressCallback;
import unnamed.BadgeHandler;
import unnamed.CombinedProvider;
import unnamed.ConsentManager;
import unnamed.DelegatingWebViewClient;
import unnamed.DownloadHandler;
import unnamed.ErrorReporter;
import unnamed.FirebaseAnalyticsBridge;
import unnamed.HttpRequest;
import unnamed.JsBridge2;
import unnamed.LanguageUtils;
import unnamed.Preconditions2;
import unnamed.StartupCallback;
import unnamed.StubWebViewHolder;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public class JiFenWebViewActivity extends BaseActivity<StubWebViewHolder> {
    public static final int DEFAULT_STATE = 0;
    public String pageUrl = "";
    public boolean ready = false;
    public CombinedProvider pageController;
    public Dialog scanDialog;
    /**
     * Name of a page function that receives scan results; while it is null, request 1234 is
     * ignored.
     */
    public String scanCallbackName = null;
    public final BadgeHandler backPressHandler = new BadgeHandler(this);
    public boolean shouldReload = true;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For 9527 the page reloads only when scanDialog is set; with no dialog the result is
        // ignored.
        if (requestCode == 9527 && RESULT_OK == resultCode) {
            if (scanDialog != null) {
                scanDialog.dismiss();
                binding.webView.reload();
            }
        } else if (requestCode == 111 && RESULT_OK == resultCode) {
            binding.webView.reload();
        } else if (1234 == requestCode && scanCallbackName != null) {
            String scanContent = "";
            if (RESULT_OK == resultCode && data != null) {
                scanContent = data.getStringExtra("SCAN_RESULT");
                scanContent = scanContent == null ? "" : scanContent;
            }
            // 扫码内容作为 JS 字符串字面量传入，避免被当作脚本执行
            binding.webView.evaluateJavascript(scanCallbackName + "(" + JSONObject.quote(scanContent) + ");", null);
        }
    }


    @Override
    public final void onDestroy() {
        // The logger flush and the tracker flag happen before super.onDestroy; the controller is
        // stopped after it.
        AppLogger.flush();
        ActivityTracker.active = false;
        super.onDestroy();
        if (pageController != null) {
            pageController.stop();
            // The callback is cleared before the reference is dropped, so the controller no longer
            // holds the callback it was given.
            pageController.callback = null;
            pageController = null;
        }
    }

    /**
     * Builds the event request for the same URL the splash screen uses and adds header si with the
     * SDK level as text, for example "33" on API 33. isRetry goes to StartupCallback tag 0.
     */
    public final void requestPointsInfo(boolean isRetry) {
        AppConfig config = AppConfig.INSTANCE;
        HttpRequest req = config.createEventRequest("https://api.sample-app.example/Server?fn=it");
        req.headers.put("si", Build.VERSION.SDK_INT + "");
        req.enqueue(new StartupCallback(this, isRetry, (byte) 0));
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_ji_fen_web_view, null, false);
        // id always holds the view looked up last, so when a lookup fails the message names that
        // view. Example: if ll_loading is absent, id is ll_loading when the chain stops and that
        // resource name is reported.
        int id = R.id.iv_loading_logo;
        // The logo only has to exist; it is not passed to the holder.
        if ((ImageView) ViewFinder.findChildViewById(R.id.iv_loading_logo, view) != null) {
            id = R.id.ll_error;
            LinearLayout errorLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_error, view);
            if (errorLayout != null) {
                id = R.id.ll_loading;
                LinearLayout loadingLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_loading, view);
                if (loadingLayout != null) {
                    id = R.id.ll_loading_content;
                    LinearLayout loadingContent = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_loading_content, view);
                    if (loadingContent != null) {
                        id = R.id.pb_webview;
                        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.pb_webview, view);
                        if (progressBar != null) {
                            id = R.id.tv_loading_text;
                            if ((TextView) ViewFinder.findChildViewById(R.id.tv_loading_text, view) != null) {
                                id = R.id.tv_retry;
                                TextView retryText = (TextView) ViewFinder.findChildViewById(R.id.tv_retry, view);
                                if (retryText != null) {
                                    id = R.id.webview;
                                    WebView webView = (WebView) ViewFinder.findChildViewById(R.id.webview, view);
                                    if (webView != null) {
                                        return new StubWebViewHolder((FrameLayout) view, errorLayout, loadingLayout, loadingContent, progressBar, retryText, webView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If fail returns instead of throwing, the caller gets null.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }


    @Override
    public final void initViews() {
        // Back presses go to BackPressCallback tag 5, which is tied to this activity's lifecycle.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, (byte) 5));
        FirebaseAnalyticsBridge.logEvent("Points_Task");
        String url = getIntent().getStringExtra("url");
        // When the extra is missing, the page falls back to points.html.
        if (url == null) {
            url = "points.html";
        }
        // Example: for points.html and a language value L, the URL ends in
        // /gpactive/points.html?lan=L&t= followed by ten digits for year, month, day and hour, so
        // t changes once an hour.
        pageUrl = "https://api.sample-app.example/gpactive/" + url + "?lan=" + LanguageUtils.getAppLanguage(this) + "&t=" + Preconditions2.format("yyyyMMddHH", new Date());
        binding.webView.setBackgroundColor(getResources().getColor(R.color.background));
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.setDrawingCacheEnabled(true);
        binding.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // JavaScript and DOM storage are on for the page and its bridge, while file, content and
        // cross-file URL access stay off.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDatabaseEnabled(false);
        binding.webView.setWebContentsDebuggingEnabled(false);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setBuiltInZoomControls(false);
        binding.webView.getSettings().setDisplayZoomControls(false);
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        binding.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        binding.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        binding.webView.getSettings().setAllowContentAccess(false);
        binding.webView.getSettings().setAllowFileAccess(false);
        binding.webView.getSettings().setGeolocationEnabled(true);
        binding.webView.getSettings().setSaveFormData(false);
        // Compatibility mode lets the HTTPS page load some insecure subresources rather than
        // blocking all of them.
        binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // 添加js交互接口
        binding.webView.addJavascriptInterface(new JsBridge2(this), "cloneapp");
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.setWebViewClient(new DelegatingWebViewClient(this, (byte) 2));
        // 设置 WebChromeClient
        binding.webView.setWebChromeClient(new ActivityRef(this, (byte) 0));
        binding.webView.setDownloadListener(new DownloadHandler(this, (byte) 0));
        // loadUrl comes after the bridge and both clients are set, so the first page load already
        // sees the cloneapp object and the clients.
        binding.webView.loadUrl(pageUrl);

        // The controller is created after loadUrl; its retry action is a lambda that reloads the
        // WebView, and start runs right away.
        pageController = new CombinedProvider(binding.loadingLayout, binding.loadingContent, binding.errorLayout, binding.retryText, () -> binding.webView.reload());
        pageController.start();
        Window window = getWindow();
        // Clearing the translucent flag and requesting a stable full-screen layout lets content
        // draw under the status bar, which is then made transparent.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        window.setStatusBarColor(Color.TRANSPARENT);
        // Consent is requested and the activity is registered with ActivityTracker last, after the
        // page has started loading.
        ConsentManager.getInstance().requestConsent(this);
        ActivityTracker.register(this);
    }

}
