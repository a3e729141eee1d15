/*
 * Opens a web page from an intent inside a WebView that starts with no saved session, and returns
 * the user to a chosen task when it is left. initViews clears the cache and cookies, turns on
 * JavaScript, DOM storage and multiple windows, turns off file and content access, and sets a user
 * agent. It then attaches the clients and a WebLoginController built around the toolbar views, and
 * loads the intent's data URI or, failing that, its "url" extra. The "taskId" extra read there is
 * what onDestroy and handleBackPress pass to ActivityManager.moveTaskToFront; while it stays -1,
 * neither of them switches tasks.
 */
package com.welrovex.chaos.plugin.stub;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.R;

import androidx.viewbinding.ViewBinding;

import com.daldato.cloneapp.databinding.ActivityWebViewBinding;

import unnamed.ActivityCallback;
import unnamed.StringUtils;
import unnamed.MultiWebViewClient;
import unnamed.StubConfig;
import unnamed.WebChromeClientStub;
import unnamed.WebLoginController;

public class WebViewActivityStub extends BaseActivity<ActivityWebViewBinding> {
    /**
     * Fallback for the "stub.userId" extra, used when the intent does not carry it.
     */
    public static final int DEFAULT_USER_ID;

    static {
        DEFAULT_USER_ID = 0;
    }

    public boolean isNintendoAccount = false;
    /**
     * -1 means there is no task to return to; initViews replaces it with the intent's "taskId"
     * extra, whose default is also -1.
     */
    public int taskId = -1;
    public int userId;
    public String senderPackage;
    public WebLoginController sessionManager;

    public WebViewActivityStub() {
        new StubConfig((byte) 3);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // isFinishing() is false when the activity is only being recreated, so the task switch
        // happens only when it is really closing.
        if (isFinishing() && taskId != -1) {
            // moveTaskToFront can throw, for example a SecurityException without the REORDER_TASKS
            // permission; catching Throwable keeps teardown from crashing.
            try {
                ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    activityManager.moveTaskToFront(taskId, 0);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        return ActivityWebViewBinding.inflate(inflater);
    }

    @Override
    public final void initViews() {
        // Clearing the cache and every cookie before loading means each opening starts with no
        // earlier login. removeAllCookies gets no callback, and flush then writes the cookie store
        // to disk.
        binding.webView.clearCache(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setDatabaseEnabled(true);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // setAcceptCookie covers first-party cookies only; third-party cookies have to be enabled
        // for each WebView separately.
        cookieManager.setAcceptThirdPartyCookies(binding.webView, true);
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
        binding.webView.setBackgroundColor(getResources().getColor(R.color.white));
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Both flags are needed for window.open and target=_blank to reach the chrome client's
        // new-window handling rather than be ignored.
        binding.webView.getSettings().setSupportMultipleWindows(true);
        binding.webView.getSettings().setBuiltInZoomControls(false);
        binding.webView.getSettings().setDisplayZoomControls(false);
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        binding.webView.getSettings().setPluginState((WebSettings.PluginState.ON));
        WebView.setWebContentsDebuggingEnabled(false);


        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // With file, file-URL and content access all off, pages can only come from the network.
        binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        binding.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        binding.webView.getSettings().setAllowContentAccess(false);
        binding.webView.getSettings().setAllowFileAccess(false);
        binding.webView.getSettings().setGeolocationEnabled(true);
        binding.webView.getSettings().setSaveFormData(false);
        binding.webView.getSettings().setSaveFormData(false);
        // Compatibility mode lets some insecure subresources load inside HTTPS pages.
        binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);


        String userAgent;
        try {
            // getDefaultUserAgent can throw if the WebView provider fails. The fallback fills the
            // placeholder with the release and model, e.g. "Android 14; Pixel 8".
            userAgent = WebSettings.getDefaultUserAgent(binding.webView.getContext());
        } catch (Exception ignored) {
            userAgent = "Mozilla/5.0 (Linux; #@VERSION@#) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36";
            userAgent = userAgent.replace("#@VERSION@#", "Android " + Build.VERSION.RELEASE + "; " + Build.MODEL);

        }

        // Strip the WebView markers so pages treat this as a regular browser
        userAgent = userAgent.replace("; wv", "").replace("Version/4.0 ", "");
        // For example, "...(Linux; Android 14; K; wv) AppleWebKit/537.36 (KHTML, like Gecko)
        // Version/4.0 Chrome/..." becomes "...(Linux; Android 14; K) AppleWebKit/537.36 (KHTML,
        // like Gecko) Chrome/...".
        binding.webView.getSettings().setUserAgentString(userAgent);
        binding.webView.getSettings().setLoadWithOverviewMode(true);

        binding.webView.setWebViewClient(new MultiWebViewClient(this));
        binding.webView.setWebChromeClient(new WebChromeClientStub(this, (byte) 2));
        taskId = getIntent().getIntExtra("taskId", -1);
        senderPackage = getIntent().getStringExtra("senderPkg");
        // The controller receives the toolbar, title, back button and loading bar, plus a callback
        // into this activity. setup() must follow construction before pages load.
        sessionManager = new WebLoginController(binding.toolbarLayout, binding.titleText, binding.backButton, binding.loadingBar, new ActivityCallback(this, (byte) 22));
        sessionManager.setup();
        Uri uri = getIntent().getData();
        if (uri != null) {
            // True only for a data URI that starts with this prefix. It stays false when the page
            // comes from the "url" extra.
            isNintendoAccount = uri.toString().startsWith("https://accounts.nintendo.com/");
            uri.toString();
            binding.webView.loadUrl(uri.toString());
        } else {
            String url = getIntent().getStringExtra("url");
            // A null or empty "url" extra loads nothing, so the WebView stays blank.
            if (StringUtils.isNotEmpty(url)) {
                binding.webView.loadUrl(url);
            }
        }
        userId = getIntent().getIntExtra("stub.userId", DEFAULT_USER_ID);
    }

    @Override
    public void onBackPressed() {
        // The default back action, which finishes the activity, runs only when handleBackPress did
        // not navigate inside the WebView.
        if (!handleBackPress()) {
            super.onBackPressed();
        }
    }

    /**
     * Returns true only after stepping back in the WebView history. With no history, it brings
     * taskId's task forward if one is set and still returns false, so the activity finishes and
     * onDestroy repeats the move.
     */
    public final boolean handleBackPress() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        } else if (taskId != -1) {
            try {
                ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    activityManager.moveTaskToFront(taskId, 0);
                }
            } catch (Throwable ignored) {
            }
        }

        return false;
    }
}
