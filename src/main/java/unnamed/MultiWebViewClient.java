/*
 * Lets one WebViewClient type serve several unrelated WebView hosts, picking the behaviour for
 * each callback with a switch on kind and casting delegate to the type that kind expects. Kind 9
 * wraps another client. The other kinds add their own handling for page start and finish, load and
 * HTTP errors, SSL errors, renderer loss, request interception and URL overrides. Callbacks a kind
 * does not handle fall back to the framework's default WebViewClient behaviour. Hosts hear about
 * events through their page controllers, through runnables run on their UI thread, or through
 * direct actions such as loading a URL into their WebView.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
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
import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.databinding.ActivityWebViewBinding;
import com.daldato.cloneapp.jifen.JiFenWebViewActivity;
import com.py.game.GameActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Objects;

/**
 * Nothing checks that kind and delegate agree: each case casts delegate blindly, so a mismatched
 * pair fails with ClassCastException the first time a callback reaches that case, not when the
 * client is built.
 */
public final class MultiWebViewClient extends WebViewClient {
    /** Selects which host this client serves; 9 forwards every callback to a wrapped client. */
    public final byte kind;

    /**
     * Host object whose type follows from kind, as the casts show: 0 GameActivity, 1
     * ListenerHolder, 2 JiFenWebViewActivity, 3 WebViewActivity, 4 WebChromeClientStub, 5
     * WebViewActivityStub, 6 NativeBridgeSession, 7 WebViewBridgeSession, 8 zzbx, 9 WebViewClient.
     */
    public final Object delegate;

    /**
     * Builds the kind 8 client, which handles consent-scheme URLs, page finishes, errors and
     * renderer loss for the given zzbx.
     */
    public MultiWebViewClient(final zzbx webView) {
        super();
        // Fails fast with NullPointerException, so later kind 8 callbacks never meet a null
        // delegate.
        Objects.requireNonNull(webView);
        kind = 8;
        delegate = webView;
    }

    /**
     * Builds the kind 5 client for a WebViewActivityStub; unlike the zzbx constructor, this one
     * does not reject null.
     */
    public MultiWebViewClient(final WebViewActivityStub webView) {
        super();
        kind = 5;
        delegate = webView;
        final WebViewStubConfig config = new WebViewStubConfig();
        final WebViewStubConfigLoader holder = new WebViewStubConfigLoader(config);
    }

    /**
     * Lets the caller pick any kind; the caller must pass a delegate of the matching type from the
     * field's mapping, or callbacks will throw on the cast.
     */
    public MultiWebViewClient(Object client, final byte b) {
        super();
        kind = b;
        delegate = client;
    }

    /**
     * Wraps an existing client as kind 9.
     */
    public MultiWebViewClient(WebViewClient client) {
        super();
        kind = 9;
        delegate = client;
    }

    @Override
    public void doUpdateVisitedHistory(final WebView webView, final String url, final boolean isReload) {
        // Only kind 9 changes this callback: it hands the event to the wrapped client instead of
        // the framework default.
        switch (kind) {
            default:
                super.doUpdateVisitedHistory(webView, url, isReload);
                return;
            case 9:
                ((WebViewClient) delegate).doUpdateVisitedHistory(webView, url, isReload);
                return;
        }
    }

    @Override
    public void onFormResubmission(final WebView webView, final Message message, final Message message2) {
        // Kind 9 forwards both messages to the wrapped client, which then owns the decision to
        // resend or cancel the form.
        switch (kind) {
            default:
                super.onFormResubmission(webView, message, message2);
                return;
            case 9:
                ((WebViewClient) delegate).onFormResubmission(webView, message, message2);
        }
    }

    @Override
    public void onLoadResource(final WebView webView, final String s) {
        // Kind 8 skips the framework default and watches each resource load for the consent
        // scheme.
        switch (kind) {
            default:
                super.onLoadResource(webView, s);
                return;
            case 9:
                ((WebViewClient) delegate).onLoadResource(webView, s);
                return;
            case 8:
                final zzbx consent = (zzbx) delegate;
                // The null check guards startsWith; the string goes on whole to handleConsentUrl.
                if (s != null && s.startsWith("consent://")) {
                    consent.b.handleConsentUrl(s);
                }
        }
    }

    @Override
    public void onPageCommitVisible(final WebView webView, final String s) {
        // Kind 9 forwards the commit to the wrapped client; every other kind keeps the framework
        // default.
        switch (kind) {
            default:
                super.onPageCommitVisible(webView, s);
                return;
            case 9:
                ((WebViewClient) delegate).onPageCommitVisible(webView, s);
        }
    }

    @Override
    public void onPageFinished(final WebView webView, final String s) {
        // Kinds 5, 3, 2 and 1 run the framework default first and then notify their controller.
        // Kinds 9, 8 and 0 replace the default instead.
        switch (kind) {
            default:
                super.onPageFinished(webView, s);
                return;
            case 9:
                ((WebViewClient) delegate).onPageFinished(webView, s);
                return;
            case 8: {
                final zzbx consent = (zzbx) delegate;
                // Logs only while the flag is false and then sets it, so repeated finishes on the
                // same delegate log once.
                if (!consent.c) {
                    Log.d("UserMessagingPlatform", "Wall html loaded.");
                    consent.c = true;
                }
                return;
            }
            case 5: {
                super.onPageFinished(webView, s);
                final WebViewActivityStub webViewActivityStub = (WebViewActivityStub) delegate;
                // The controller may be null, so the callback quietly skips the notification until
                // the host has set one.
                final WebLoginController controller = webViewActivityStub.sessionManager;
                if (controller != null) {
                    controller.onLoadFinished();
                }
                // Only hosts flagged with isNintendoAccount get the Content-Security-Policy meta
                // tag injected into the finished page.
                if (webViewActivityStub.isNintendoAccount) {
                    // Single quotes in the policy are escaped because the policy is spliced into a
                    // single-quoted JavaScript string, so 'self' becomes \'self\' and does not end
                    // the literal early. The meta tag is appended after load, so it affects only
                    // what the page loads later.
                    webView.evaluateJavascript("var meta = document.createElement('meta');meta.setAttribute('http-equiv', 'Content-Security-Policy');meta.setAttribute('content', '" + "default-src 'self'; script-src 'self' https://www.google.com https://www.gstatic.com; connect-src 'self' https://wb.lp1.savanna.srv.nintendo.net/graphql https://api.accounts.nintendo.com https://www.google.com;".replace("'", "\\'") + "');document.head.appendChild(meta);", null);
                    return;
                }
                return;
            }
            // Kinds 3, 2 and 1 differ only in which host field holds the CombinedProvider; each
            // calls onPageFinished on it when it is set.
            case 3: {
                super.onPageFinished(webView, s);
                final WebViewActivity webViewActivity = (WebViewActivity) delegate;
                final CombinedProvider controller = webViewActivity.loadStateHelper;
                if (controller != null) {
                    controller.onPageFinished();
                }
                return;
            }
            case 2: {
                super.onPageFinished(webView, s);
                final JiFenWebViewActivity jiFenWebViewActivity = (JiFenWebViewActivity) delegate;
                final CombinedProvider controller = jiFenWebViewActivity.pageController;
                if (controller != null) {
                    controller.onPageFinished();
                }
                return;
            }
            case 1: {
                super.onPageFinished(webView, s);
                final ListenerHolder host = (ListenerHolder) delegate;
                final CombinedProvider controller = host.provider;
                if (controller != null) {
                    controller.onPageFinished();
                    return;
                }
                return;
            }
            // The game host does not call the framework default here; it logs the URL and probes
            // the page.
            case 0:
                Log.d("GameActivity", "onPageFinished: " + s);
                // The double negation turns whatever window.__lsb holds into a boolean, so the
                // callback always receives the JSON text true or false, never undefined or an
                // object.
                webView.evaluateJavascript("!!window.__lsb", new JsResultCallback((byte) 0));
        }
    }

    @Override
    public void onPageStarted(final WebView webView, final String s, final Bitmap bitmap) {
        // Kinds 8 and 0 have no case here and take the framework default; kind 5 notifies its
        // WebLoginController, and kinds 3, 2 and 1 notify their CombinedProvider.
        switch (kind) {
            default:
                super.onPageStarted(webView, s, bitmap);
                return;
            case 9:
                ((WebViewClient) delegate).onPageStarted(webView, s, bitmap);
                return;
            case 5: {
                super.onPageStarted(webView, s, bitmap);
                final WebLoginController controller = ((WebViewActivityStub) delegate).sessionManager;
                if (controller != null) {
                    controller.onLoadStarted();
                    return;
                }
                return;
            }
            case 3: {
                super.onPageStarted(webView, s, bitmap);
                final CombinedProvider controller = ((WebViewActivity) delegate).loadStateHelper;
                if (controller != null) {
                    controller.onPageStarted();
                    return;
                }
                return;
            }
            case 2: {
                super.onPageStarted(webView, s, bitmap);
                final CombinedProvider controller = ((JiFenWebViewActivity) delegate).pageController;
                if (controller != null) {
                    controller.onPageStarted();
                    return;
                }
                return;
            }
            // Uses break instead of return, but this is the last case, so the effect is the same.
            case 1: {
                super.onPageStarted(webView, s, bitmap);
                final CombinedProvider controller = ((ListenerHolder) delegate).provider;
                if (controller != null) {
                    controller.onPageStarted();
                    break;
                }
                break;
            }
        }
    }

    @Override
    public void onReceivedClientCertRequest(final WebView webView, final ClientCertRequest clientCertRequest) {
        // Kind 9 forwards the request to the wrapped client, which must then call proceed, cancel
        // or ignore on it; other kinds keep the framework default.
        switch (kind) {
            default:
                super.onReceivedClientCertRequest(webView, clientCertRequest);
                return;
            case 9:
                ((WebViewClient) delegate).onReceivedClientCertRequest(webView, clientCertRequest);
        }
    }

    /**
     * Older error callback, with the description before the failing URL. Besides kind 9, only kind
     * 8 handles it.
     */
    @Override
    public void onReceivedError(final WebView webView, final int n, final String s, final String s2) {
        switch (kind) {
            default:
                super.onReceivedError(webView, n, s, s2);
                return;
            case 9:
                ((WebViewClient) delegate).onReceivedError(webView, n, s, s2);
                return;
            case 8:
                final WebErrorDispatcher handler = ((zzbx) delegate).b;
                // Builds a US-locale message with the code first, then the failing URL, then the
                // description. For example, code -2 with failing URL u and description d gives
                // "WebResourceError(-2, u): d". The message is passed to the error listener inside
                // a FormException.
                handler.errorListener.onError(new FormException(2, String.format(Locale.US, "WebResourceError(%d, %s): %s", new Object[] { n, s2, s })));
        }
    }

    /**
     * Newer error callback. Kinds 5, 3, 2, 1 and 0 call the framework default first, which hands
     * main-frame errors on to the older callback above; for those kinds that callback just runs
     * its own default.
     */
    @Override
    public void onReceivedError(final WebView webView, final WebResourceRequest webResourceRequest, final WebResourceError webResourceError) {
        switch (kind) {
            default:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
            case 9:
                ((WebViewClient) delegate).onReceivedError(webView, webResourceRequest, webResourceError);
                return;
            // Kinds 5, 3 and 2 ignore subresource failures such as images or scripts. Only a
            // failed main document posts a runnable with the URL onto the host's UI thread,
            // because the callback itself may not run there.
            case 5:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // The byte given to StubPageLoadErrorRunnable differs between this network-error
                // path (1) and the HTTP-error path (0), so the runnable can tell which path sent
                // it.
                if (webResourceRequest.isForMainFrame()) {
                    ((WebViewActivityStub) delegate).runOnUiThread(new StubPageLoadErrorRunnable(this, webResourceRequest.getUrl().toString(), (byte) 1));
                    return;
                }
                return;
            // The log tag is spelled as it stands; anyone filtering logs by tag must match it
            // exactly.
            case 3:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                Log.e("WebviewConsloe", "onReceivedError " + webResourceError);
                if (webResourceRequest.isForMainFrame()) {
                    ((WebViewActivity) delegate).runOnUiThread(new UrlLoadRunnable(this, webResourceRequest.getUrl().toString(), (byte) 0));
                    return;
                }
                return;
            case 2:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                Log.e("WebviewConsloe", "onReceivedError " + webResourceError.getErrorCode() + "," + webResourceError.getDescription());
                if (webResourceRequest.isForMainFrame()) {
                    ((JiFenWebViewActivity) delegate).runOnUiThread(new JiFenPageLoadErrorRunnable(this, webResourceRequest.getUrl().toString(), (byte) 1));
                    return;
                }
                return;
            // Reports a failed main frame by URL to the provider only when one is set; subresource
            // errors and a missing provider are both dropped.
            case 1:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                if (webResourceRequest.isForMainFrame()) {
                    final String url = webResourceRequest.getUrl().toString();
                    final CombinedProvider controller = ((ListenerHolder) delegate).provider;
                    if (controller != null) {
                        controller.onReceivedError(url);
                        return;
                    }
                }
                return;
            // The game host only logs main-frame failures and does no recovery.
            case 0:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                if (webResourceRequest.isForMainFrame()) {
                    Log.e("GameActivity", "WebView load error: " + webResourceError.getDescription() + " url=" + webResourceRequest.getUrl());
                }
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(final WebView webView, final HttpAuthHandler httpAuthHandler, final String s, final String s2) {
        // Kind 9 forwards the auth handler to the wrapped client, which then decides whether to
        // supply credentials or cancel.
        switch (kind) {
            default:
                super.onReceivedHttpAuthRequest(webView, httpAuthHandler, s, s2);
                return;
            case 9:
                ((WebViewClient) delegate).onReceivedHttpAuthRequest(webView, httpAuthHandler, s, s2);
        }
    }

    @Override
    public void onReceivedHttpError(final WebView webView, final WebResourceRequest webResourceRequest, final WebResourceResponse webResourceResponse) {
        // Follows the same pattern as the newer network-error callback, but fires on HTTP status
        // errors. Kinds 5, 3 and 2 pass byte tags swapped from the ones they pass there, and kind
        // 1 reuses the provider's onReceivedError.
        switch (kind) {
            default:
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                return;
            case 9:
                ((WebViewClient) delegate).onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                return;
            case 5:
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                if (webResourceRequest.isForMainFrame()) {
                    ((WebViewActivityStub) delegate).runOnUiThread(new StubPageLoadErrorRunnable(this, webResourceRequest.getUrl().toString(), (byte) 0));
                    return;
                }
                return;
            case 3:
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                if (webResourceRequest.isForMainFrame()) {
                    ((WebViewActivity) delegate).runOnUiThread(new UrlLoadRunnable(this, webResourceRequest.getUrl().toString(), (byte) 1));
                    return;
                }
                return;
            case 2:
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                if (webResourceRequest.isForMainFrame()) {
                    ((JiFenWebViewActivity) delegate).runOnUiThread(new JiFenPageLoadErrorRunnable(this, webResourceRequest.getUrl().toString(), (byte) 0));
                    return;
                }
                return;
            case 1:
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                if (webResourceRequest.isForMainFrame()) {
                    final String url = webResourceRequest.getUrl().toString();
                    final CombinedProvider controller = ((ListenerHolder) delegate).provider;
                    if (controller != null) {
                        controller.onReceivedError(url);
                    }
                }
        }
    }

    @Override
    public void onReceivedLoginRequest(final WebView webView, final String s, final String s2, final String s3) {
        // Kind 9 forwards the auto-login request to the wrapped client; other kinds keep the
        // framework default.
        switch (kind) {
            default:
                super.onReceivedLoginRequest(webView, s, s2, s3);
                return;
            case 9:
                ((WebViewClient) delegate).onReceivedLoginRequest(webView, s, s2, s3);
        }
    }

    @Override
    public void onReceivedSslError(final WebView webView, final SslErrorHandler sslErrorHandler, final SslError sslError) {
        // Kinds 5, 3 and 2 ask the user through a dialog instead of taking the framework default,
        // while kinds 8, 1 and 0 keep the default. The WebView waits on the handler until proceed
        // or cancel is called.
        switch (kind) {
            default:
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                return;
            case 9:
                ((WebViewClient) delegate).onReceivedSslError(webView, sslErrorHandler, sslError);
                return;
            case 5:
                try {
                    final WebViewActivityStub webViewActivityStub = (WebViewActivityStub) delegate;
                    // Kind 5 takes the dialog's context from the WebView in the host's binding;
                    // kinds 3 and 2 use the activity itself.
                    final Context context = webViewActivityStub.binding.webView.getContext();
                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    String s = null;
                    // The cases follow the SslError constants: 0 not yet valid, 1 expired, 2 ID
                    // mismatch, 3 untrusted, 4 date invalid. Anything else, such as 5 (generic
                    // invalid), gets the generic text.
                    switch (sslError.getPrimaryError()) {
                        case 0: {
                            s = "The certificate is not yet valid.";
                            break;
                        }
                        case 1: {
                            s = "The certificate has expired.";
                            break;
                        }
                        case 2: {
                            s = "The certificate Hostname mismatch.";
                            break;
                        }
                        case 3: {
                            s = "The certificate authority is not trusted.";
                            break;
                        }
                        case 4: {
                            s = "The date of the certificate is invalid";
                            break;
                        }
                        default: {
                            s = "A generic error occurred";
                            break;
                        }
                    }
                    // Each button gets its own SslDialogListener wrapping the same handler; the
                    // byte tag is what sets the continue listener apart from the cancel listener,
                    // and the tags also differ per kind (4/5 here, 2/3 and 0/1 below).
                    builder.setTitle("SSL Certificate Error").setMessage(s + " Do you want to continue anyway?").setPositiveButton("continue", new SslDialogListener(sslErrorHandler, (byte) 4)).setNegativeButton("cancel", new SslDialogListener(sslErrorHandler, (byte) 5)).create().show();
                }
                catch (Exception ex3) {
                    // If the dialog cannot be built or shown, for example because the host is
                    // finishing, the handler is cancelled so the load is not left waiting on an
                    // answer that will never come.
                    ex3.printStackTrace();
                    sslErrorHandler.cancel();
                }
                return;
            // Same dialog as kind 5, but with the activity as context, a log line first, and
            // listener tags 2 and 3.
            case 3:
                Log.e("WebviewConsloe", "onReceivedSslError " + sslError);
                try {
                    final WebViewActivity webViewActivity = (WebViewActivity) delegate;
                    final AlertDialog.Builder builder = new AlertDialog.Builder(webViewActivity);
                    String s2 = null;
                    switch (sslError.getPrimaryError()) {
                        case 0: {
                            s2 = "The certificate is not yet valid.";
                            break;
                        }
                        case 1: {
                            s2 = "The certificate has expired.";
                            break;
                        }
                        case 2: {
                            s2 = "The certificate Hostname mismatch.";
                            break;
                        }
                        case 3: {
                            s2 = "The certificate authority is not trusted.";
                            break;
                        }
                        case 4: {
                            s2 = "The date of the certificate is invalid";
                            break;
                        }
                        default: {
                            s2 = "A generic error occurred";
                            break;
                        }
                    }
                    builder.setTitle("SSL Certificate Error").setMessage(s2 + " Do you want to continue anyway?").setPositiveButton("continue", new SslDialogListener(sslErrorHandler, (byte) 2)).setNegativeButton("cancel", new SslDialogListener(sslErrorHandler, (byte) 3)).create().show();
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                    sslErrorHandler.cancel();
                }
                return;
            // Same dialog for the JiFen host, with listener tags 0 and 1; being the last case, it
            // needs no return.
            case 2:
                Log.e("WebviewConsloe", "onReceivedSslError " + sslError);
                try {
                    final JiFenWebViewActivity jiFenWebViewActivity = (JiFenWebViewActivity) delegate;
                    final AlertDialog.Builder builder = new AlertDialog.Builder(jiFenWebViewActivity);
                    String s3 = null;
                    switch (sslError.getPrimaryError()) {
                        case 0: {
                            s3 = "The certificate is not yet valid.";
                            break;
                        }
                        case 1: {
                            s3 = "The certificate has expired.";
                            break;
                        }
                        case 2: {
                            s3 = "The certificate Hostname mismatch.";
                            break;
                        }
                        case 3: {
                            s3 = "The certificate authority is not trusted.";
                            break;
                        }
                        case 4: {
                            s3 = "The date of the certificate is invalid";
                            break;
                        }
                        default: {
                            s3 = "A generic error occurred";
                            break;
                        }
                    }
                    builder.setTitle("SSL Certificate Error").setMessage(s3 + " Do you want to continue anyway?").setPositiveButton("continue", new SslDialogListener(sslErrorHandler, (byte) 0)).setNegativeButton("cancel", new SslDialogListener(sslErrorHandler, (byte) 1)).create().show();
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    sslErrorHandler.cancel();
                }
        }
    }

    /**
     * Returning true tells WebView the app has dealt with the dead renderer; returning false makes
     * the framework end the app process. Kinds 8, 7, 6 and 0 always return true, and the rest
     * leave the choice to the framework default or the wrapped client.
     */
    @Override
    public boolean onRenderProcessGone(final WebView webView, final RenderProcessGoneDetail renderProcessGoneDetail) {
        switch (kind) {
            default:
                return super.onRenderProcessGone(webView, renderProcessGoneDetail);
            case 9:
                return ((WebViewClient) delegate).onRenderProcessGone(webView, renderProcessGoneDetail);
            // Even with a null WebView, kind 8 returns true, so a lost consent renderer never ends
            // the app.
            case 8:
                if (webView != null) {
                    // The exit priority is logged as a number together with whether the renderer
                    // crashed or was stopped by the system.
                    final String value = String.valueOf(renderProcessGoneDetail.rendererPriorityAtExit());
                    String reason = null;
                    if (true != renderProcessGoneDetail.didCrash()) {
                        reason = "was stopped by system";
                    }
                    else {
                        reason = "crashed";
                    }
                    Log.w("UserMessagingPlatform", "WebView render process " + reason + ". Renderer priority at exit: " + value);
                    // The view is detached from its parent before destroy, because a destroyed
                    // WebView must not stay in the view tree.
                    final ViewParent parent = webView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(webView);
                    }
                    webView.destroy();
                    return true;
                }
                return true;
            // Cuts the session's link only when the dead view is the one the session holds; the
            // view is destroyed either way, because its renderer cannot be reused.
            case 7:
                Log.w("NativeBridge", "WebView renderer gone: " + renderProcessGoneDetail.toString() + "for WebView: " + webView);
                final WebViewBridgeSession webViewBridgeSession = (WebViewBridgeSession) delegate;
                if (webViewBridgeSession.getWebView() == webView) {
                    Log.w("NativeBridge", "Deallocating the Native bridge as it is unusable. No further events will be generated for this session.");
                    webViewBridgeSession.webViewRef = new WebViewRef(null);
                }
                webView.destroy();
                return true;
            // Same handling as kind 7, for a NativeBridgeSession.
            case 6:
                Log.w("NativeBridge", "WebView renderer gone: " + renderProcessGoneDetail.toString() + "for WebView: " + webView);
                final NativeBridgeSession nativeBridgeSession = (NativeBridgeSession) delegate;
                if (nativeBridgeSession.getWebView() == webView) {
                    Log.w("NativeBridge", "Deallocating the Native bridge as it is unusable. No further events will be generated for this session.");
                    nativeBridgeSession.webViewRef = new WebViewRef(null);
                }
                webView.destroy();
                return true;
            // Both branches post the same ListRunnable with tag 12 to the main looper and differ
            // only in the log message, so a crash and a system stop recover the game the same way.
            case 0:
                if (renderProcessGoneDetail.didCrash()) {
                    Log.e("GameActivity", "WebView renderer crashed for game " + ((GameActivity) delegate).gameId);
                    new Handler(Looper.getMainLooper()).post(new ListRunnable(this, (byte) 12));
                }
                else {
                    Log.w("GameActivity", "WebView renderer was stopped by system for game " + ((GameActivity) delegate).gameId);
                    new Handler(Looper.getMainLooper()).post(new ListRunnable(this, (byte) 12));
                }
                return true;
        }
    }

    @Override
    public void onSafeBrowsingHit(final WebView webView, final WebResourceRequest webResourceRequest, final int n, final SafeBrowsingResponse safeBrowsingResponse) {
        // Kind 9 forwards the hit and its response object to the wrapped client, which then
        // chooses how to answer it; other kinds keep the framework default.
        switch (kind) {
            default:
                super.onSafeBrowsingHit(webView, webResourceRequest, n, safeBrowsingResponse);
                return;
            case 9:
                ((WebViewClient) delegate).onSafeBrowsingHit(webView, webResourceRequest, n, safeBrowsingResponse);
        }
    }

    @Override
    public void onScaleChanged(final WebView webView, final float n, final float n2) {
        // Kind 9 forwards the old and new scale to the wrapped client.
        switch (kind) {
            default:
                super.onScaleChanged(webView, n, n2);
                return;
            case 9:
                ((WebViewClient) delegate).onScaleChanged(webView, n, n2);
        }
    }

    @Override
    public void onUnhandledKeyEvent(final WebView webView, final KeyEvent keyEvent) {
        // Kind 9 lets the wrapped client see keys the page did not consume.
        switch (kind) {
            default:
                super.onUnhandledKeyEvent(webView, keyEvent);
                return;
            case 9:
                ((WebViewClient) delegate).onUnhandledKeyEvent(webView, keyEvent);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView webView, final WebResourceRequest webResourceRequest) {
        // For the game host (kind 0), HTML requests are served from the game root with a script
        // injected; for every other request this returns null, so WebView loads it normally.
        switch (kind) {
            default:
                return super.shouldInterceptRequest(webView, webResourceRequest);
            case 9:
                return ((WebViewClient) delegate).shouldInterceptRequest(webView, webResourceRequest);
            case 0:
                String path = webResourceRequest.getUrl().getPath();
                Log.d("GameActivity", "shouldInterceptRequest: path=" + path + " mainFrame=" + webResourceRequest.isForMainFrame());
                // Empty or root paths map to the index page, so "/" ends up reading index.html
                // under the game root.
                if (path == null || path.isEmpty() || "/".equals(path)) {
                    path = "/index.html";
                }
                // The check is case-sensitive on the extension; only .html and .htm documents are
                // read and rewritten.
                if (path.endsWith(".html") || path.endsWith(".htm")) {
                    String relativePath = path;
                    // The leading slash is stripped so new File(root, path) resolves under the
                    // root: "/a/b.html" becomes "a/b.html".
                    if (path.startsWith("/")) {
                        relativePath = path.substring(1);
                    }
                    final GameActivity gameActivity = (GameActivity) delegate;
                    // Without a game root nothing is injected, and the request falls through to
                    // the final null, so WebView fetches it as usual.
                    if (gameActivity.gameRoot == null) {
                        Log.w("GameActivity", "shouldInterceptRequest: mGameRoot is null, skip injection");
                    }
                    else {
                        final File file = new File(gameActivity.gameRoot, relativePath);
                        boolean inside;
                        try {
                            // An IOException while canonicalising counts as outside, so a path
                            // that cannot be resolved is never served.
                            inside = isInsideDirectory(new File(gameActivity.gameRoot, "."), file);
                        }
                        catch (IOException ex) {
                            inside = false;
                        }
                        // Paths that climb out through ".." or symbolic links are rejected here,
                        // and the client returns no response of its own for them.
                        if (!inside) {
                            Log.w("GameActivity", "HTML file outside game root: " + path);
                            return null;
                        }
                        if (file.exists() && file.isFile()) {
                            try {
                                // The whole file is read into memory, passed with the bridge
                                // script through GameActivity.injectScript, and encoded as UTF-8
                                // to match the charset in the response.
                                final byte[] bytes = GameActivity.injectScript(GameActivity.readFile(file), gameActivity.getBridgeScript()).getBytes(StandardCharsets.UTF_8);
                                Log.i("GameActivity", "Injected localStorage bridge into " + path + " (" + bytes.length + " bytes)");
                                // A fresh ByteArrayInputStream is built for each request, so
                                // WebView reads the injected page from memory, not from disk.
                                return new WebResourceResponse("text/html", "UTF-8", new ByteArrayInputStream(bytes));
                            }
                            catch (IOException ex) {
                                Log.e("GameActivity", "Failed to inject localStorage bridge: " + path, ex);
                                return null;
                            }
                        }
                        Log.w("GameActivity", "HTML file not found: " + file.getAbsolutePath());
                        return null;
                    }
                }
                // Non-HTML paths and a missing game root both end here.
                return null;
        }
    }

    /**
     * Reports whether file lies at or below base once both paths are canonical.
     */
    private static boolean isInsideDirectory(final File base, final File file) throws IOException {
        // Canonical paths resolve ".", ".." and symbolic links, so "root/./x" and "root/sub/../x"
        // compare as the same real path.
        final String basePath = base.getCanonicalPath();
        final String filePath = file.getCanonicalPath();
        // The trailing separator stops sibling names from passing as children: with root /g, the
        // file /g2/a.html does not start with "/g/", so it is rejected.
        final String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.equals(basePath) || filePath.startsWith(prefix);
    }

    /**
     * Older interception callback. The framework's newer variant calls this one by default, so
     * kinds without their own newer case end up here, and all of them except 9 return the default
     * null.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView webView, final String s) {
        switch (kind) {
            default:
                return super.shouldInterceptRequest(webView, s);
            case 9:
                return ((WebViewClient) delegate).shouldInterceptRequest(webView, s);
        }
    }

    /**
     * Kind 9 lets the wrapped client claim key events before the WebView handles them.
     */
    @Override
    public boolean shouldOverrideKeyEvent(final WebView webView, final KeyEvent keyEvent) {
        switch (kind) {
            default:
                return super.shouldOverrideKeyEvent(webView, keyEvent);
            case 9:
                return ((WebViewClient) delegate).shouldOverrideKeyEvent(webView, keyEvent);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView webView, final WebResourceRequest webResourceRequest) {
        // The framework default for this request variant calls the String variant below with the
        // request URL, so kinds 5, 4, 3 and 2 get their override handling through super.
        switch (kind) {
            default:
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            case 9: {
                final String url = webResourceRequest.getUrl().toString();
                // When ViewFinder.isEmpty reports true for the URL text, the load is claimed as
                // handled and the wrapped client is never consulted.
                return ViewFinder.isEmpty(url) || ((WebViewClient) delegate).shouldOverrideUrlLoading(webView, webResourceRequest);
            }
            // Consent-scheme navigations are handed to handleConsentUrl and cancelled by returning
            // true. Every other URL returns false, so WebView navigates normally.
            case 8: {
                final String url = webResourceRequest.getUrl().toString();
                final zzbx consent = (zzbx) delegate;
                if (url != null && url.startsWith("consent://")) {
                    consent.b.handleConsentUrl(url);
                    return true;
                }
                return false;
            }
            // The game host never overrides, so every navigation loads in place.
            case 0:
                return false;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
        // Kinds 1 and 0 fall to the default, which returns false, letting WebView load the URL
        // itself.
        switch (kind) {
            default:
                return super.shouldOverrideUrlLoading(webView, url);
            case 9:
                return ViewFinder.isEmpty(url) || ((WebViewClient) delegate).shouldOverrideUrlLoading(webView, url);
            // Same consent-scheme rule as the request variant, for callers that pass only the URL
            // string.
            case 8: {
                final zzbx consent = (zzbx) delegate;
                if (url != null && url.startsWith("consent://")) {
                    consent.b.handleConsentUrl(url);
                    return true;
                }
                return false;
            }
            // Kind 5 lets WebView load http and https itself. Other schemes are resolved to an app
            // activity, which is launched, and the stub activity then closes.
            case 5: {
                final WebViewActivityStub webViewActivityStub = (WebViewActivityStub) delegate;
                // A null URL is also left to WebView, which also keeps the Uri.parse below from
                // receiving null.
                if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                // Prefers the package recorded as senderPackage. If that package cannot handle the
                // URL, the retry below drops the restriction and accepts any handler.
                if (webViewActivityStub.senderPackage != null && !webViewActivityStub.senderPackage.isEmpty()) {
                    intent.setPackage(webViewActivityStub.senderPackage);
                }
                ComponentName componentName = intent.resolveActivity(webViewActivityStub.getPackageManager());
                if (componentName == null && webViewActivityStub.senderPackage != null && !webViewActivityStub.senderPackage.isEmpty()) {
                    // retry without restricting the intent to the target package
                    intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    componentName = intent.resolveActivity(webViewActivityStub.getPackageManager());
                }
                boolean isSystemHandler = false;
                if (componentName != null) {
                    // A component in the "android" package is the system's own resolver or
                    // chooser, not a real app target, so it is launched as is, without the per-app
                    // path below.
                    if ("android".equals(componentName.getPackageName())) {
                        isSystemHandler = true;
                    }
                }
                // With no handler at all, false lets WebView try the URL itself; the stub activity
                // stays open in that case.
                if (componentName == null || isSystemHandler) {
                    if (isSystemHandler) {
                        try {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            webViewActivityStub.startActivity(intent);
                        }
                        catch (Exception ex2) {
                            ex2.printStackTrace();
                        }
                        return true;
                    }
                    return false;
                }
                else {
                    // Making the intent explicit ensures that the same component just resolved is
                    // the one started.
                    intent.setComponent(componentName);
                    try {
                        // With permission for this user, the intent is sent through
                        // ProcessHook.scheduleIntent with the host's userId. Otherwise it goes
                        // through the host's normal startActivity. Both paths then close the stub
                        // activity.
                        if (PluginManagerClient.getInstance().checkPermission(webViewActivityStub.userId, componentName.getPackageName())) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            ProcessHook.getInstance().scheduleIntent(intent, webViewActivityStub.userId);
                            // The slide transition must be set right after the launch and before
                            // finish so that it applies to this switch.
                            webViewActivityStub.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            webViewActivityStub.finish();
                        }
                        else {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            webViewActivityStub.startActivity(intent);
                            webViewActivityStub.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            webViewActivityStub.finish();
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Returns true even if the launch threw, so WebView never tries to load the
                    // non-web URL itself.
                    return true;
                }
            }
            case 4: {
                // For kind 4 the delegate is a WebChromeClientStub, and its activity is cast to
                // WebViewActivityStub so the binding's WebView can be reached.
                final BaseActivity activity = (WebViewActivityStub) ((WebChromeClientStub) delegate).activity;
                ((ActivityWebViewBinding) activity.binding).webView.loadUrl(url);
                return true;
            }
            // Kinds 4, 3 and 2 cancel every navigation and reload the URL through loadUrl on the
            // host's bound WebView, so each link becomes a fresh top-level load. Each kind casts
            // the binding to a different holder type, so each host's binding must match its cast.
            case 3: {
                final BaseActivity activity = (WebViewActivity) delegate;
                ((ActivityWebViewHolder) activity.binding).webView.loadUrl(url);
                return true;
            }
            // For the JiFen host the binding must be a StubWebViewHolder, or this cast throws.
            case 2: {
                final BaseActivity activity = (JiFenWebViewActivity) delegate;
                ((StubWebViewHolder) activity.binding).webView.loadUrl(url);
                return true;
            }
        }
    }
}
