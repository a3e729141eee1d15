package unnamed;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welrovex.chaos.plugin.stub.WebViewActivityStub;
import com.welrovex.chaosapp.activity.WebViewActivity;
import com.google.android.gms.internal.consent_sdk.zzbx;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.jifen.JiFenWebViewActivity;
import com.py.game.GameActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Objects;

public final class DelegatingWebViewClient extends WebViewClient {
    /**
     * Selects which case of each switch runs. Values 0 through 7 each have handling in at least
     * one callback (mode 4 only in the string overload of shouldOverrideUrlLoading), and any other
     * value makes every callback use the base behavior.
     */
    public final byte mode;
    /**
     * The owner for the current mode. Each case casts it to its own type: GameActivity for 0,
     * ListenerHolder for 1, JiFenWebViewActivity for 2, WebViewActivity for 3, StubActivityHolder
     * for 4, WebViewActivityStub for 5, zzbx for 6 and WebViewClient for 7. A target of the wrong
     * type throws ClassCastException the first time a callback with a case for that mode runs.
     */
    public final Object target;

    /**
     * Mode 5 client for a WebViewActivityStub. It also builds a WebViewStubConfigLoader over a new
     * WebViewStubConfig, and no reference to that loader is kept in this object.
     */
    public DelegatingWebViewClient(WebViewActivityStub stub) {
        this.mode = 5;
        this.target = stub;
        new WebViewStubConfigLoader(new WebViewStubConfig());
    }

    /**
     * Mode 7 wrapper: the given client receives every callback this class overrides.
     */
    public DelegatingWebViewClient(WebViewClient target) {
        this.mode = 7;
        this.target = target;
    }

    /**
     * Mode 6 client. The null check makes a missing target fail here rather than at the first
     * callback that casts it.
     */
    public DelegatingWebViewClient(zzbx zzbxVar) {
        this.mode = 6;
        Objects.requireNonNull(zzbxVar);
        this.target = zzbxVar;
    }

    /**
     * Lets the caller choose any mode, including 0 to 4, which have no dedicated constructor. The
     * pair is not checked, so the caller must pass a target of the type that mode's cases cast to.
     */
    public DelegatingWebViewClient(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Only mode 7 handles this string overload itself. For other modes the base result is
     * returned, which lets WebView load the URL normally.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        switch (this.mode) {
            case 7:
                return ((WebViewClient) this.target).shouldInterceptRequest(webView, url);
        }
        return super.shouldInterceptRequest(webView, url);
    }

    /**
     * Mode 0 serves the game's HTML pages from local files with a storage bridge script injected.
     * A null return lets WebView load the request normally. That happens for non-HTML paths, a
     * null gameRoot, a missing file, a path outside the root and any IOException. Modes other than
     * 0 and 7 fall to the base implementation, which passes the URL string to the overload above.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.mode) {
            case 0:
                String path = webResourceRequest.getUrl().getPath();
                Log.d("GameActivity", StringAppender.of("shouldInterceptRequest: path=", path).append(" mainFrame=")
                        .append(webResourceRequest.isForMainFrame()).toString());
                // An empty or root path maps to the entry page, so loading the bare origin serves
                // index.html from the game root.
                if (path == null || path.isEmpty() || "/".equals(path)) {
                    path = "/index.html";
                }
                WebResourceResponse response = null;
                // Only .html and .htm paths are rewritten. Scripts, images and other assets leave
                // response null and load unchanged.
                if (path.endsWith(".html") || path.endsWith(".htm")) {
                    // The leading slash is dropped so that File resolves the path under gameRoot
                    // instead of treating it as absolute. For example, /levels/a.html becomes
                    // levels/a.html.
                    String relativePath = path.startsWith("/") ? path.substring(1) : path;
                    GameActivity activity = (GameActivity) this.target;
                    // gameRoot is read on each request, so a page requested while it is still null
                    // loads without the bridge.
                    if (activity.gameRoot == null) {
                        Log.w("GameActivity", "shouldInterceptRequest: mGameRoot is null, skip injection");
                    } else {
                        File file = new File(activity.gameRoot, relativePath);
                        if (file.exists() && file.isFile()) {
                            try {
                                // Canonical paths resolve .. segments and links, so any file that
                                // resolves outside gameRoot fails the prefix test and goes to the
                                // IOException branch. The separator is appended so that a sibling
                                // directory is not accepted: with root /data/game, the file
                                // /data/game2/a.html fails because it does not start with
                                // /data/game/.
                                String rootPath = new File(activity.gameRoot, ".").getCanonicalPath();
                                if (!file.getCanonicalPath().startsWith(rootPath + File.separator)) {
                                    throw new IOException("Path outside game root: " + path);
                                }
                                // Serve the local HTML with the localStorage bridge injected
                                byte[] bytes = GameActivity.injectStorageBridge(GameActivity.readText(file), activity.buildBridgeScript())
                                        .getBytes(StandardCharsets.UTF_8);
                                Log.i("GameActivity", "Injected localStorage bridge into " + path + " (" + bytes.length + " bytes)");
                                // The bytes were encoded as UTF-8 above, which matches the
                                // encoding declared here. The page is served from memory rather
                                // than from the file.
                                response = new WebResourceResponse("text/html", "UTF-8", new ByteArrayInputStream(bytes));
                            } catch (IOException e) {
                                // Any read or path failure leaves response null, so the page still
                                // loads from WebView's normal source, but without the bridge.
                                Log.e("GameActivity", "Failed to inject localStorage bridge: ".concat(path), e);
                            }
                        } else {
                            Log.w("GameActivity", "HTML file not found: " + file.getAbsolutePath());
                        }
                    }
                }
                return response;
            case 7:
                return ((WebViewClient) this.target).shouldInterceptRequest(webView, webResourceRequest);
        }
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    /**
     * Modes 1, 2, 3 and 5 run the base callback first and then tell their owner's load listener
     * that loading began, skipping the listener while its field is null. Mode 7 forwards to the
     * wrapped client without calling the base.
     */
    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        switch (this.mode) {
            case 1:
                super.onPageStarted(webView, url, favicon);
                ListenerHolder holder = (ListenerHolder) this.target;
                CombinedProvider provider = holder.provider;
                if (provider != null) {
                    provider.onPageStarted();
                }
                return;
            case 2:
                super.onPageStarted(webView, url, favicon);
                JiFenWebViewActivity activity = (JiFenWebViewActivity) this.target;
                CombinedProvider pageController = activity.pageController;
                if (pageController != null) {
                    pageController.onPageStarted();
                }
                return;
            case 3:
                super.onPageStarted(webView, url, favicon);
                WebViewActivity activity2 = (WebViewActivity) this.target;
                CombinedProvider loadStateHelper = activity2.loadStateHelper;
                if (loadStateHelper != null) {
                    loadStateHelper.onPageStarted();
                }
                return;
            case 5:
                super.onPageStarted(webView, url, favicon);
                WebViewActivityStub activity3 = (WebViewActivityStub) this.target;
                // For mode 5 the listener is a WebLoginController, not a CombinedProvider, so it
                // gets onLoadStarted instead of onPageStarted.
                WebLoginController sessionManager = activity3.sessionManager;
                if (sessionManager != null) {
                    sessionManager.onLoadStarted();
                }
                return;
            case 7:
                ((WebViewClient) this.target).onPageStarted(webView, url, favicon);
                return;
        }
        super.onPageStarted(webView, url, favicon);
    }

    /**
     * Modes 1, 2, 3 and 5 mirror onPageStarted with a finish notification. Mode 0 only probes the
     * page, and mode 6 updates its target's flag; neither calls the base callback.
     */
    @Override
    public void onPageFinished(WebView webView, String url) {
        switch (this.mode) {
            case 0:
                Log.d("GameActivity", "onPageFinished: " + url);
                // Evaluates whether window.__lsb is defined. The double negation turns it into a
                // boolean, which is handed to JsResultCallback.
                webView.evaluateJavascript("!!window.__lsb", new JsResultCallback((byte) 0));
                return;
            case 1:
                super.onPageFinished(webView, url);
                ListenerHolder holder = (ListenerHolder) this.target;
                CombinedProvider provider = holder.provider;
                if (provider != null) {
                    provider.onPageFinished();
                }
                return;
            case 2:
                super.onPageFinished(webView, url);
                JiFenWebViewActivity activity2 = (JiFenWebViewActivity) this.target;
                CombinedProvider pageController = activity2.pageController;
                if (pageController != null) {
                    pageController.onPageFinished();
                }
                return;
            case 3:
                super.onPageFinished(webView, url);
                WebViewActivity activity3 = (WebViewActivity) this.target;
                CombinedProvider loadStateHelper = activity3.loadStateHelper;
                if (loadStateHelper != null) {
                    loadStateHelper.onPageFinished();
                }
                return;
            case 5:
                super.onPageFinished(webView, url);
                WebViewActivityStub activity4 = (WebViewActivityStub) this.target;
                WebLoginController sessionManager = activity4.sessionManager;
                if (sessionManager != null) {
                    sessionManager.onLoadFinished();
                }
                // Only when the activity's account flag is set does the page get a policy, and the
                // meta tag is added after the page has already finished loading.
                if (activity4.isNintendoAccount) {
                    // Inject a Content-Security-Policy meta tag into the loaded page.
                    String policy = "default-src 'self'; " +
                            "script-src 'self' https://www.google.com https://www.gstatic.com; " +
                            "connect-src 'self' https://wb.lp1.savanna.srv.nintendo.net/graphql" +
                            " https://api.accounts.nintendo.com" +
                            " https://www.google.com;";
                    // Single quotes inside the policy are escaped because the policy is pasted
                    // into a single-quoted JavaScript string. Without the escape, the quote before
                    // self would end that string early and break the script.
                    String injectCsp = "var meta = document.createElement('meta');" +
                            "meta.setAttribute('http-equiv', 'Content-Security-Policy');" +
                            "meta.setAttribute('content', '" +
                            policy.replace("'", "\\'") +
                            "');" +
                            "document.head.appendChild(meta);";
                    // No result is needed from this script, so no callback is passed.
                    webView.evaluateJavascript(injectCsp, null);
                }
                return;
            case 6:
                zzbx zzbxVar = (zzbx) this.target;
                // Flag c makes the log and the flag change happen on the first finished load only.
                // Later finishes return without any effect.
                if (!zzbxVar.c) {
                    Log.d("UserMessagingPlatform", "Wall html loaded.");
                    zzbxVar.c = true;
                }
                return;
            case 7:
                ((WebViewClient) this.target).onPageFinished(webView, url);
                return;
        }
        super.onPageFinished(webView, url);
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        switch (this.mode) {
            case 6:
                int i = zzbx.d;
                if (url != null && url.startsWith("consent://")) {
                    ((zzbx) this.target).b.handleConsentUrl(url);
                    return;
                }
                return;
            case 7:
                ((WebViewClient) this.target).onLoadResource(webView, url);
                return;
        }
        super.onLoadResource(webView, url);
    }

    /**
     * Only mode 7 forwards this and the following plain callbacks. Every other mode keeps the base
     * WebViewClient behavior.
     */
    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        switch (this.mode) {
            case 7:
                ((WebViewClient) this.target).doUpdateVisitedHistory(webView, url, isReload);
                return;
        }
        super.doUpdateVisitedHistory(webView, url, isReload);
    }

    @Override
    public void onFormResubmission(WebView webView, Message dontResend, Message resend) {
        switch (this.mode) {
            case 7:
                ((WebViewClient) this.target).onFormResubmission(webView, dontResend, resend);
                return;
        }
        super.onFormResubmission(webView, dontResend, resend);
    }

    @Override
    public void onPageCommitVisible(WebView webView, String url) {
        switch (this.mode) {
            case 7:
                ((WebViewClient) this.target).onPageCommitVisible(webView, url);
                return;
        }
        super.onPageCommitVisible(webView, url);
    }

    @Override
    public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
        switch (this.mode) {
            case 7:
                ((WebViewClient) this.target).onReceivedClientCertRequest(webView, clientCertRequest);
                return;
        }
        super.onReceivedClientCertRequest(webView, clientCertRequest);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        switch (this.mode) {
            case 7:
                ((WebViewClient) this.target).onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
                return;
        }
        super.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
    }

    @Override
    public void onReceivedLoginRequest(WebView webView, String realm, String account, String args) {
        switch (this.mode) {
            case 7:
                ((WebViewClient) this.target).onReceivedLoginRequest(webView, realm, account, args);
                return;
        }
        super.onReceivedLoginRequest(webView, realm, account, args);
    }

    @Override
    public void onSafeBrowsingHit(WebView webView, WebResourceRequest webResourceRequest, int threatType, SafeBrowsingResponse safeBrowsingResponse) {
        switch (this.mode) {
            case 7:
                ((WebViewClient) this.target).onSafeBrowsingHit(webView, webResourceRequest, threatType, safeBrowsingResponse);
                return;
        }
        super.onSafeBrowsingHit(webView, webResourceRequest, threatType, safeBrowsingResponse);
    }

    @Override
    public void onScaleChanged(WebView webView, float oldScale, float newScale) {
        switch (this.mode) {
            case 7:
                ((WebViewClient) this.target).onScaleChanged(webView, oldScale, newScale);
                return;
        }
        super.onScaleChanged(webView, oldScale, newScale);
    }

    @Override
    public void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
        switch (this.mode) {
            case 7:
                ((WebViewClient) this.target).onUnhandledKeyEvent(webView, keyEvent);
                return;
        }
        super.onUnhandledKeyEvent(webView, keyEvent);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
        switch (this.mode) {
            case 7:
                return ((WebViewClient) this.target).shouldOverrideKeyEvent(webView, keyEvent);
        }
        return super.shouldOverrideKeyEvent(webView, keyEvent);
    }

    /**
     * HTTP error responses are treated like load errors, and only main-frame ones count. Mode 1
     * notifies the same provider as onReceivedError. Modes 2, 3 and 5 post the same runnable
     * classes, with a tag byte that tells the two callbacks apart: 0 here for modes 2 and 5 and 1
     * for mode 3, while onReceivedError uses the opposite tag.
     */
    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        switch (this.mode) {
            case 1:
                ListenerHolder holder = (ListenerHolder) this.target;
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                if (webResourceRequest.isForMainFrame()) {
                    String uri = webResourceRequest.getUrl().toString();
                    CombinedProvider eVar = holder.provider;
                    if (eVar != null) {
                        eVar.onReceivedError(uri);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                JiFenWebViewActivity activity = (JiFenWebViewActivity) this.target;
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                if (webResourceRequest.isForMainFrame()) {
                    // runOnUiThread runs the runnable at once when already on the UI thread and
                    // otherwise queues it there.
                    activity.runOnUiThread(new ResourceErrorRunnable(this, webResourceRequest.getUrl().toString(), (byte) 0));
                    return;
                }
                return;
            case 3:
                WebViewActivity activity2 = (WebViewActivity) this.target;
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                if (webResourceRequest.isForMainFrame()) {
                    activity2.runOnUiThread(new ActivityErrorRunnable(this, webResourceRequest.getUrl().toString(), (byte) 1));
                    return;
                }
                return;
            case 5:
                WebViewActivityStub activity3 = (WebViewActivityStub) this.target;
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                if (webResourceRequest.isForMainFrame()) {
                    activity3.runOnUiThread(new WebViewRunnable(this, webResourceRequest.getUrl().toString(), (byte) 0));
                    return;
                }
                return;
            case 7:
                ((WebViewClient) this.target).onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                return;
        }
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
    }

    /**
     * Returning true tells WebView the URL was handled here, and false lets WebView load it. Modes
     * 2, 3 and 4 load every URL in their owner's own WebView through loadUrl and return true.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        switch (this.mode) {
            case 2:
                JiFenWebViewActivity webViewActivity = (JiFenWebViewActivity) this.target;
                webViewActivity.binding.webView.loadUrl(url);
                return true;
            case 3:
                WebViewActivity a = (WebViewActivity) this.target;
                a.binding.webView.loadUrl(url);
                return true;
            case 4:
                // Mode 4 reaches the activity through the holder rather than storing it as the
                // target.
                WebViewActivityStub a2 = ((StubActivityHolder) this.target).activity;
                a2.binding.webView.loadUrl(url);
                return true;
            case 5:
                WebViewActivityStub activity = (WebViewActivityStub) this.target;
                // Null and http(s) URLs stay in the WebView by returning false. Only other
                // schemes, such as a mailto: link, go on to an external activity.
                if (url == null) return false;
                if (url.startsWith("http://") || url.startsWith("https://")) return false;

                android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url));
                String target = activity.senderPackage;
                // When the sender package is known, the intent is first pinned to it, so that
                // package's handler is tried before any other.
                if (target != null && !target.isEmpty()) {
                    intent.setPackage(activity.senderPackage);
                }

                // 优先匹配插件自身的默认浏览器
                android.content.ComponentName info = intent.resolveActivity(activity.getPackageManager());
                // If the pinned package cannot handle the URL, a fresh unpinned intent is resolved
                // against all installed apps. Without a sender package the unpinned intent has
                // already failed, so nothing is retried.
                if (info == null) {
                    if (activity.senderPackage != null && !activity.senderPackage.isEmpty()) {
                        intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url));
                        info = intent.resolveActivity(activity.getPackageManager());
                    }
                }

                // A resolution to the package named android is handled apart from other handlers:
                // it gets no explicit component and is started directly.
                boolean isSystem = (null != info && "android".equals(info.getPackageName()));
                // For any other handler, the intent is fixed to that component. checkPermission
                // for activity.userId then decides between launching through
                // ProcessHook.scheduleIntent and a plain startActivity. In both branches the
                // activity slides out with the same animations and finishes.
                if (null != info && !isSystem) {
                    intent.setComponent(info);
                    try {
                        // 判断license权限
                        if (PluginManagerClient.getInstance().checkPermission(activity.userId, info.getPackageName())) {
                            intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                                    | android.content.Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            ProcessHook.getInstance().scheduleIntent(intent, activity.userId);
                            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            activity.finish();
                        } else {
                            intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                                    | android.content.Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            activity.finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (isSystem) {
                    try {
                        intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                                | android.content.Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // No handler was found at all, so false lets the WebView attempt the URL
                    // itself.
                    return false;
                }
                return true;
            case 6:
                String url2 = url;
                int i = zzbx.d;
                if (url2 == null || !url2.startsWith("consent://")) {
                    return false;
                }
                ((zzbx) this.target).b.handleConsentUrl(url2);
                return true;
            case 7:
                // Mode 7 returns true without forwarding when ViewFinder.isEmpty reports the URL
                // as empty, so the wrapped client never sees such a URL and the WebView does not
                // load it.
                return !ViewFinder.isEmpty(url) ? ((WebViewClient) this.target).shouldOverrideUrlLoading(webView, url) : true;
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }

    /**
     * Modes 2, 3 and 5 ask the user through a dialog, and each button's SslDialogListener receives
     * the handler. If building or showing the dialog throws, the handler is cancelled at once, so
     * the error always gets an answer. Mode 7 forwards, and other modes get the base behavior.
     */
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        switch (this.mode) {
            case 2:
                JiFenWebViewActivity webViewActivity = (JiFenWebViewActivity) this.target;
                Log.e("WebviewConsloe", "onReceivedSslError " + sslError);
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(webViewActivity);
                    String message = "A generic error occurred";
                    // The codes follow SslError's primary error constants: 0 is not yet valid, 1
                    // expired, 2 hostname mismatch, 3 untrusted and 4 date invalid. Any other code
                    // keeps the generic text. For example, code 1 gives "The certificate has
                    // expired. Do you want to continue anyway?"
                    switch (sslError.getPrimaryError()) {
                        case 0:
                            message = "The certificate is not yet valid.";
                            break;
                        case 1:
                            message = "The certificate has expired.";
                            break;
                        case 2:
                            message = "The certificate Hostname mismatch.";
                            break;
                        case 3:
                            message = "The certificate authority is not trusted.";
                            break;
                        case 4:
                            message = "The date of the certificate is invalid";
                            break;
                    }
                    message = message.concat(" Do you want to continue anyway?");
                    builder.setTitle("SSL Certificate Error");
                    builder.setMessage(message);
                    // Either button cancels the load (SslDialogListener). Each mode passes its own
                    // pair of tags to SslDialogListener: 0 and 1 here, 2 and 3 in mode 3, 4 and 5
                    // in mode 5.
                    builder.setPositiveButton("continue", new SslDialogListener(sslErrorHandler, (byte) 0));
                    builder.setNegativeButton("cancel", new SslDialogListener(sslErrorHandler, (byte) 1));
                    builder.create().show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    sslErrorHandler.cancel();
                    return;
                }
            case 3:
                WebViewActivity a = (WebViewActivity) this.target;
                Log.e("WebviewConsloe", "onReceivedSslError " + sslError);
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(a);
                    String message = "A generic error occurred";
                    switch (sslError.getPrimaryError()) {
                        case 0:
                            message = "The certificate is not yet valid.";
                            break;
                        case 1:
                            message = "The certificate has expired.";
                            break;
                        case 2:
                            message = "The certificate Hostname mismatch.";
                            break;
                        case 3:
                            message = "The certificate authority is not trusted.";
                            break;
                        case 4:
                            message = "The date of the certificate is invalid";
                            break;
                    }
                    message = message.concat(" Do you want to continue anyway?");
                    builder.setTitle("SSL Certificate Error");
                    builder.setMessage(message);
                    builder.setPositiveButton("continue", new SslDialogListener(sslErrorHandler, (byte) 2));
                    builder.setNegativeButton("cancel", new SslDialogListener(sslErrorHandler, (byte) 3));
                    builder.create().show();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    sslErrorHandler.cancel();
                    return;
                }
            case 5:
                try {
                    WebViewActivityStub a2 = (WebViewActivityStub) this.target;
                    // Mode 5 builds the dialog on the WebView's own context instead of using the
                    // activity as the context.
                    AlertDialog.Builder builder = new AlertDialog.Builder(a2.binding.webView.getContext());
                    String message = "A generic error occurred";
                    switch (sslError.getPrimaryError()) {
                        case 0:
                            message = "The certificate is not yet valid.";
                            break;
                        case 1:
                            message = "The certificate has expired.";
                            break;
                        case 2:
                            message = "The certificate Hostname mismatch.";
                            break;
                        case 3:
                            message = "The certificate authority is not trusted.";
                            break;
                        case 4:
                            message = "The date of the certificate is invalid";
                            break;
                    }
                    message = message.concat(" Do you want to continue anyway?");
                    builder.setTitle("SSL Certificate Error");
                    builder.setMessage(message);
                    builder.setPositiveButton("continue", new SslDialogListener(sslErrorHandler, (byte) 4));
                    builder.setNegativeButton("cancel", new SslDialogListener(sslErrorHandler, (byte) 5));
                    builder.create().show();
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    sslErrorHandler.cancel();
                    return;
                }
            case 7:
                ((WebViewClient) this.target).onReceivedSslError(webView, sslErrorHandler, sslError);
                return;
        }
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    /**
     * Cases that handle the loss return true. Mode 7 returns whatever the wrapped client decides,
     * and other modes get the base result.
     */
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        switch (this.mode) {
            case 0:
                // A crash or a stop by the system both post the recovery runnable to the main
                // thread, as the dead WebView cannot be used again.
                GameActivity activity = (GameActivity) this.target;
                Log.e("GameActivity", "WebView renderer " + (detail.didCrash() ? "crashed" : "was stopped by system") + " for game " + activity.gameId);
                android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
                handler.post(new DispatchRunnable7(this, (byte) 12));
                return true; // 吞掉 crash，防止进程被杀
            case 6:
                // Mode 6 detaches the dead WebView from its parent before destroying it, so the
                // view tree no longer holds a destroyed view. A null view is skipped, but the loss
                // is still reported as handled.
                if (view != null) {
                    boolean didCrash = detail.didCrash();
                    // The text reads crashed when didCrash is true and was stopped by system
                    // otherwise. It is followed by the renderer priority at exit.
                    Log.w("UserMessagingPlatform", "WebView render process " + (true != didCrash ? "was stopped by system" : "crashed") + ". Renderer priority at exit: " + detail.rendererPriorityAtExit());
                    ViewGroup viewGroup = (ViewGroup) view.getParent();
                    if (viewGroup != null) {
                        viewGroup.removeView(view);
                    }
                    view.destroy();
                }
                return true;
            case 7:
                return ((WebViewClient) this.target).onRenderProcessGone(view, detail);
        }
        return super.onRenderProcessGone(view, detail);
    }

    /**
     * Mode 6 turns this legacy error into a FormException with code 2 and passes it to the
     * dispatcher's error listener without calling the base. The base request overload forwards
     * main-frame errors to this overload, so mode 6 also receives them from there.
     */
    @Override // WebViewClient
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        switch (this.mode) {
            case 6:
                zzbx zzbxVar = (zzbx) this.target;
                WebErrorDispatcher dispatcher = zzbxVar.b;
                Locale locale = Locale.US;
                // For example, code -2 gives "WebResourceError(-2, <url>): <description>".
                String message = "WebResourceError(" + errorCode + ", " + failingUrl + "): " + description;
                FormException exception = new FormException(2, message);
                dispatcher.errorListener.onError(exception);
                return;
            case 7:
                ((WebViewClient) this.target).onReceivedError(webView, errorCode, description, failingUrl);
                return;
        }
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    /**
     * Modes 0, 1, 2, 3 and 5 call the base first and react only to main-frame failures, so a
     * failing image or script inside a page does not trigger the owner's error handling. Mode 0
     * only logs the failure.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        switch (this.mode) {
            case 0:
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    Log.e("GameActivity", "WebView load error: " + error.getDescription() + " url=" + request.getUrl());
                }
                return;
            case 1:
                ListenerHolder holder = (ListenerHolder) this.target;
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    String uri = request.getUrl().toString();
                    CombinedProvider eVar = holder.provider;
                    if (eVar != null) {
                        eVar.onReceivedError(uri);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                JiFenWebViewActivity activity = (JiFenWebViewActivity) this.target;
                super.onReceivedError(view, request, error);
                Log.e("WebviewConsloe", "onReceivedError " + error.getErrorCode() + "," + error.getDescription());
                if (request.isForMainFrame()) {
                    // Tag 1 here and tag 0 in onReceivedHttpError let the same runnable class tell
                    // the two error sources apart. Mode 3 and mode 5 use their own tag pairs.
                    activity.runOnUiThread(new ResourceErrorRunnable(this, request.getUrl().toString(), (byte) 1));
                    return;
                }
                return;
            case 3:
                WebViewActivity activity2 = (WebViewActivity) this.target;
                super.onReceivedError(view, request, error);
                Log.e("WebviewConsloe", "onReceivedError " + error);
                if (request.isForMainFrame()) {
                    activity2.runOnUiThread(new ActivityErrorRunnable(this, request.getUrl().toString(), (byte) 0));
                    return;
                }
                return;
            case 5:
                WebViewActivityStub activity3 = (WebViewActivityStub) this.target;
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    activity3.runOnUiThread(new WebViewRunnable(this, request.getUrl().toString(), (byte) 1));
                    return;
                }
                return;
            case 7:
                ((WebViewClient) this.target).onReceivedError(view, request, error);
                return;
        }
        super.onReceivedError(view, request, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        switch (this.mode) {
            case 0:
                return false;
            case 6:
                String url = request.getUrl().toString();
                int i = zzbx.d;
                if (url == null || !url.startsWith("consent://")) {
                    return false;
                }
                ((zzbx) this.target).b.handleConsentUrl(url);
                return true;
            case 7:
                return !ViewFinder.isEmpty(request.getUrl().toString()) ? ((WebViewClient) this.target).shouldOverrideUrlLoading(webView, request) : true;
        }
        return super.shouldOverrideUrlLoading(webView, request);
    }

}
