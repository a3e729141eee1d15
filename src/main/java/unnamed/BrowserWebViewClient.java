/*
 * Drives one browser tab's WebView. Page callbacks keep currentUrl and lastUrl current, push the
 * URL to the tab's BrowserHomeFragment on its UI thread, update TabManager's tab info and
 * screenshot, and keep a history stack of URLs without fragments. shouldInterceptRequest answers
 * blocked hosts and filtered URLs with an empty response and queues other requests from a known
 * page on the tab's CVideoDetector. shouldOverrideUrlLoading sends intent and other non-web links
 * to outside apps and can reload web links with a Do Not Track header. Until a load, visit or
 * finish callback sets lastUrl, requests pass through untouched.
 */
package unnamed;

import com.daldato.cloneapp.privacyspace.browser.detect.filter.CAdBlockManager;

import com.daldato.cloneapp.privacyspace.browser.detect.CDetectorUtil;
import com.daldato.cloneapp.privacyspace.browser.detect.CVideoDetector;
import com.daldato.cloneapp.privacyspace.browser.detect.filter.UrlFilterManager;
import com.daldato.cloneapp.privacyspace.browser.utils.AdBlockUtil;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welrovex.chaos.os.CRuntime;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.privacyspace.browser.webview.CVideoDetectWebView;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.LinkedBlockingQueue;

public final class BrowserWebViewClient extends WebViewClient {
    /**
     * Changed only through setCurrentUrl. shouldOverrideUrlLoading reads it as the page a
     * navigation starts from.
     */
    public String currentUrl;
    /**
     * Set by the load, visit and finish callbacks. Request interception does nothing special until
     * it is non-null, and its host is the page host used for filtering and detection.
     */
    public String lastUrl;
    public final CVideoDetector requestQueue;
    /**
     * Headers of the latest main-frame request seen in shouldInterceptRequest. Starts empty.
     */
    public Map<String, String> requestHeaders = new HashMap();
    public final CVideoDetectWebView webView;
    public final CVideoDetectWebView hostWebView;
    /**
     * Holds URLs without their fragment part, pushed by doUpdateVisitedHistory, with no two equal
     * entries in a row.
     */
    public final Stack<String> urlHistory = new Stack<>();

    public BrowserWebViewClient(CVideoDetectWebView webView, CVideoDetectWebView hostWebView) {
        this.webView = webView;
        this.hostWebView = hostWebView;
        // The tab's detector: five workers probe the queued page requests for videos.
        this.requestQueue = new CVideoDetector(new TabDetectListener());
    }

    /**
     * Prepares text for a single-quoted JavaScript argument as onPageFinished builds it. Quotes
     * get a backslash, newlines become the two characters \n and carriage returns are dropped, so
     * it's plus CR LF becomes it\'s\n. Null gives an empty string.
     */
    public static String escapeJs(String text) {
        return text == null ? "" : text.replace("'", "\\'").replace("\n", "\\n").replace("\r", "");
    }

    public final void setCurrentUrl(String url, boolean force) {
        // Acts only when forced or when the URL changed. onPageStarted forces it, so a page start
        // always clears the detector's current result, even for the same URL.
        if (force || !TextUtils.equals(this.currentUrl, url)) {
            this.currentUrl = url;
            CVideoDetector pageCacheManager = this.requestQueue;
            pageCacheManager.setCurrentUrl(url);
            BrowserHomeFragment browserHomeFragment = this.hostWebView.tabHost.browserFragment;
            if (browserHomeFragment != null) {
                // A failure while updating the fragment is printed and does not stop the result
                // from being cleared below.
                try {
                    if (!TextUtils.equals(browserHomeFragment.pendingUrl, url)) {
                        browserHomeFragment.pendingUrl = url;
                        if (browserHomeFragment.getActivity() != null) {
                            browserHomeFragment.getActivity().runOnUiThread(new FragmentUiUpdater(browserHomeFragment, (byte) 7));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            pageCacheManager.clearCurrentResult();
        }
    }

    public final void recordVisitedHistory(WebView webView, String url, boolean isReload) {
        super.doUpdateVisitedHistory(webView, url, isReload);
        // ConnectionContext hears of a visit only when the URL differs from lastUrl.
        // recordPageFinished applies the same guard.
        if (!TextUtils.equals(this.lastUrl, url)) {
            this.lastUrl = url;
            ConnectionContext.get().onVisited(webView);
        }
    }

    public final void recordLoadedResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
        // Each loaded resource resets lastUrl to the WebView's current page URL, not to the
        // resource URL.
        this.lastUrl = webView.getUrl();
        webView.getTitle();
    }

    @Override
    public final void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        String title = webView.getTitle();
        CVideoDetectWebView cVideoDetectWebView = this.hostWebView;
        BrowserHomeFragment browserHomeFragment = cVideoDetectWebView.tabHost.browserFragment;
        // about:blank is not passed to the fragment, and its title becomes the home-page string
        // before TabManager stores it.
        if (!(browserHomeFragment == null || TextUtils.equals(url, "about:blank"))) {
            browserHomeFragment.pendingUrl = url;
            if (browserHomeFragment.getActivity() != null) {
                if (!browserHomeFragment.getActivity().isFinishing()) {
                    browserHomeFragment.getActivity().runOnUiThread(new ActionRunnable(browserHomeFragment, url, false, (byte) 17));
                }
            }
        }
        if (TextUtils.equals("about:blank", url)) {
            title = cVideoDetectWebView.getResources().getString(R.string.home_page);
        }
        TabManager.getInstance().updateTabInfo(cVideoDetectWebView.tabId, url, title);
        recordVisitedHistory(webView, url, isReload);
        setCurrentUrl(url, false);
        if (url != null && !url.isEmpty()) {
            // Cuts off the fragment part, so page#a followed by page#b pushes only one entry. The
            // bundled error page and about:blank are never pushed.
            String urlWithoutFragment = url.split("#")[0];
            if (!TextUtils.equals("file:///android_asset/error.html", urlWithoutFragment)) {
                if (!TextUtils.equals("about:blank", urlWithoutFragment)) {
                    Stack<String> stack = this.urlHistory;
                    if (stack.isEmpty()) {
                        stack.push(urlWithoutFragment);
                    } else if (!stack.peek().equals(urlWithoutFragment)) {
                        stack.push(urlWithoutFragment);
                    }
                }
            }
        }
    }

    public final void recordPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (!TextUtils.equals(this.lastUrl, url)) {
            this.lastUrl = url;
            ConnectionContext.get().onVisited(webView);
        }
    }

    @Override
    public final void onLoadResource(WebView webView, String url) {
        recordLoadedResource(webView, url);
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        recordPageFinished(webView, url);
        // The bundled error page receives its localized texts through its setText function, each
        // text escaped to fit a single-quoted argument.
        if (url.startsWith("file:///android_asset/error.html")) {
            // Fill the bundled error page with localized texts
            String string = webView.getContext().getString(R.string.webview_url_load_failed);
            String string2 = webView.getContext().getString(R.string.webview_url_load_failed_desc);
            String string3 = webView.getContext().getString(R.string.webview_reload_url);
            String failedTitle = escapeJs(string);
            String failedDesc = escapeJs(string2);
            String reloadText = escapeJs(string3);
            webView.evaluateJavascript("setText('" + failedTitle + "','" + failedDesc + "','" + reloadText + "')", null);
        }
        webView.getTitle();
        BrowserHomeFragment browserHomeFragment = this.hostWebView.tabHost.browserFragment;
        if (browserHomeFragment != null && browserHomeFragment.getActivity() != null
                && !browserHomeFragment.getActivity().isFinishing()) {
            browserHomeFragment.getActivity().runOnUiThread(new FragmentUiUpdater(browserHomeFragment, (byte) 4));
        }
        if (webView instanceof CVideoDetectWebView) {
            CVideoDetectWebView cVideoDetectWebView = (CVideoDetectWebView) webView;
            // Screenshots are saved only for tab web views, keyed by their tabId.
            TabManager.getInstance().saveScreenshot(cVideoDetectWebView.tabId, webView);
        }
        // lastUrl is set last, after recordPageFinished has compared the URL against the old
        // value.
        this.lastUrl = url;
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        webView.getTitle();
        BrowserHomeFragment browserHomeFragment = this.hostWebView.tabHost.browserFragment;
        if (browserHomeFragment != null) {
            if (browserHomeFragment.getActivity() != null) {
                if (!browserHomeFragment.getActivity().isFinishing()) {
                    // The comparison runs before pendingUrl is overwritten, so the code-3 update
                    // is posted only on a real URL change. The code-16 runnable is posted every
                    // time.
                    if (!TextUtils.equals(browserHomeFragment.pendingUrl, url)) {
                        browserHomeFragment.getActivity().runOnUiThread(new FragmentUiUpdater(browserHomeFragment, (byte) 3));
                    }
                    browserHomeFragment.pendingUrl = url;
                    browserHomeFragment.getActivity().runOnUiThread(new ResultListener(browserHomeFragment, url, false, (byte) 16));
                }
            }
        }
        setCurrentUrl(url, true);
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        webResourceError.getErrorCode();
        webResourceError.getDescription();
        webResourceRequest.getUrl();
        // Only main-frame failures with one of three error codes swap in the error page. The
        // failed URL goes to a ReloadRunnable posted 100 ms later.
        if (webResourceRequest.isForMainFrame()) {
            int errorCode = webResourceError.getErrorCode();
            if (errorCode == -8 || errorCode == -6 || errorCode == -2) {
                String uri = webResourceRequest.getUrl().toString();
                webView.loadUrl("file:///android_asset/error.html");
                webView.postDelayed(new ReloadRunnable(uri, webView), 100);
            }
        }
    }

    @Override
    public final void onScaleChanged(WebView webView, float oldScale, float newScale) {
        // Undoes a sudden zoom jump. From 1.0 to 10.0 the gap is 9, which is above 7, so the
        // initial scale is set to 10 percent.
        if (newScale - oldScale > 7.0f) {
            webView.setInitialScale((int) ((oldScale / newScale) * 100.0f));
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // WebView calls this for each request off the main thread. Returning super lets the
        // request load normally.
        String uri = webResourceRequest.getUrl().toString();
        CDetectorUtil videoUrlDetector = CDetectorUtil.getInstance();
        if (!videoUrlDetector.isEnabled()) {
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }
        if (this.lastUrl == null) {
            webResourceRequest.getUrl();
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }
        String extractDomain = UrlUtils.extractDomain(uri);
        Handler handler = CRuntime.mainHandler;
        AdBlockUtil adBlocker = videoUrlDetector.adBlockUtil;
        boolean blocked = false;
        // Host blocking runs only when the ad blocker is on, its rules are loaded and the request
        // has a domain. The answer for each lowercased host is cached in hostCache.
        if (adBlocker.enabled && adBlocker.rulesLoaded && !TextUtils.isEmpty(extractDomain)) {
            String host = extractDomain.toLowerCase();
            Boolean cached = adBlocker.hostCache.get(host);
            if (cached != null) {
                blocked = cached;
            } else if (host.contains("bidswitch.net") || host.equals("s3t3d2y7.ackcdn.net")
                    || host.equals("syndication.realsrv.com")) {
                adBlocker.hostCache.put(host, Boolean.TRUE);
                blocked = true;
            } else if (host.equals("pagead2.googleadservices.com") || host.equals("partner.googleadservices.com")
                    || host.equals("googleadservices.com") || host.equals("googleads.g.doubleclick.net")
                    || host.equals("www.googleadservices.com") || host.equals("adclick.g.doubleclick.net")) {
                // These fixed hosts are cached as allowed before the general rules run, so those
                // rules never block them.
                adBlocker.hostCache.put(host, Boolean.FALSE);
            } else if (!adBlocker.hostFilter.mightContain(host)) {
                adBlocker.hostCache.put(host, Boolean.FALSE);
            } else if (adBlocker.blockedHosts.contains(host)) {
                adBlocker.hostCache.put(host, Boolean.TRUE);
                blocked = true;
            } else {
                // Fall back to matching each parent domain of the host
                for (int index = host.indexOf('.'); index != -1; index = host.indexOf('.', index)) {
                    index++;
                    String parentDomain = host.substring(index);
                    if (adBlocker.hostFilter.mightContain(parentDomain) && adBlocker.blockedHosts.contains(parentDomain)) {
                        blocked = true;
                        break;
                    }
                }
                adBlocker.hostCache.put(host, blocked ? Boolean.TRUE : Boolean.FALSE);
            }
        }
        if (blocked) {
            // A blocked host gets an empty text response instead of going to the network.
            return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
        }
        if (!(webView == null || this.lastUrl == null)) {
            if (webResourceRequest.isForMainFrame()) {
                // Only main-frame headers are kept, and each replaces the previous page's headers.
                this.requestHeaders = webResourceRequest.getRequestHeaders();
            }
            if (uri != null) {
                // Filtering and detection key on the page's host, taken from lastUrl, not on the
                // host of the request itself.
                String extractHost = UrlUtils.extractHost(this.lastUrl);
                if (UrlFilterManager.getInstance().isBlocked(extractHost, uri)) {
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
                // Requests are queued only when containsDomain is false for the page host.
                if (!videoUrlDetector.containsDomain(extractHost)) {
                    String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(uri);
                    boolean detectable = true;
                    if (fileExtensionFromUrl != null) {
                        // The request stays detectable unless its lowercased, trimmed extension is
                        // on the excluded list.
                        detectable = true ^ CDetectorUtil.getInstance().isExcludedExtension(fileExtensionFromUrl.toLowerCase().trim());
                    }
                    if (detectable) {
                        // A CAdBlockManager match is not blocked here. The request loads normally
                        // but is left out of detection.
                        if (CAdBlockManager.getInstance().isBlocked(extractHost, uri)) {
                            return super.shouldInterceptRequest(webView, webResourceRequest);
                        }
                        // For one site, strips the bytestart and byteend query parameters so that
                        // range requests for the same media share one URL. For example,
                        // ?a=1&bytestart=0&byteend=99 becomes ?a=1, and a query left empty is
                        // dropped. A parse error keeps the URL unchanged.
                        if (this.lastUrl.contains("instagram.com")) {
                            if (!uri.isEmpty()) {
                                try {
                                    URI parsedUri = new URI(uri);
                                    String query = parsedUri.getQuery();
                                    if (query != null && !query.isEmpty()) {
                                        String[] split = query.split("&");
                                        StringBuilder sb = new StringBuilder();
                                        for (String param : split) {
                                            if (!param.startsWith("bytestart=") && !param.startsWith("byteend=")) {
                                                if (sb.length() > 0) {
                                                    sb.append("&");
                                                }
                                                sb.append(param);
                                            }
                                        }
                                        uri = new URI(parsedUri.getScheme(), parsedUri.getAuthority(), parsedUri.getPath(), sb.length() > 0 ? sb.toString() : null, parsedUri.getFragment()).toString();
                                    }
                                } catch (URISyntaxException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        CVideoDetector pageCacheManager = this.requestQueue;
                        String pageUrl = this.lastUrl;
                        Map<String, String> requestHeaders2 = webResourceRequest.getRequestHeaders();
                        // Only http and https URLs are queued.
                        pageCacheManager.submitTask(pageUrl, uri, requestHeaders2);
                    }
                }
            }
        }
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        String uri = webResourceRequest.getUrl().toString();
        webResourceRequest.isForMainFrame();
        Context context = webView.getContext();
        try {
            String pageUrl = this.currentUrl;
            // Returning true keeps the WebView from loading the URL. On one fixed site, any link
            // that leaves the site or names a certain other host is swallowed.
            if (pageUrl != null && pageUrl.contains("animerulz.com") && (!uri.contains("animerulz.com") || uri.indexOf("p2yn.com") != -1)) {
                return true;
            }
            if (uri.startsWith("intent://")) {
                try {
                    Intent parseUri = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
                    // Forcing BROWSABLE and clearing the component and selector means the link
                    // resolves only to apps that accept browsable intents.
                    parseUri.addCategory("android.intent.category.BROWSABLE");
                    parseUri.setComponent(null);
                    parseUri.setSelector(null);
                    parseUri.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PackageManager packageManager = context.getPackageManager();
                    if (parseUri.resolveActivity(packageManager) != null) {
                        context.startActivity(parseUri);
                        return true;
                    }
                    // Without a matching app, the page's http or https fallback URL opens in the WebView.
                    // Failing that, the store page for the package opens. Every path consumes the
                    // navigation.
                    String stringExtra = parseUri.getStringExtra("browser_fallback_url");
                    if (stringExtra == null || stringExtra.isEmpty()) {
                        String packageName = parseUri.getPackage();
                        if (packageName == null) {
                            return true;
                        }
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (intent.resolveActivity(packageManager) != null) {
                                context.startActivity(intent);
                            }
                            return true;
                        } catch (Exception unused) {
                            return true;
                        }
                    } else {
                        String fallbackScheme = Uri.parse(stringExtra).getScheme();
                        if ("http".equalsIgnoreCase(fallbackScheme) || "https".equalsIgnoreCase(fallbackScheme)) {
                            webView.loadUrl(stringExtra);
                        }
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            } else if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
                try {
                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(uri));
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent2.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        setCurrentUrl(uri, false);
        webView.getContext();
        // SP_DNT_ON defaults to 1, so Do Not Track is on unless the setting was stored as some
        // other value.
        int doNotTrack = Prefs.getInt("SP_DNT_ON", 1);
        // Reload with a "Do Not Track" header when the setting is on
        if (doNotTrack == 1) {
            HashMap hashMap = new HashMap();
            hashMap.put("DNT", "1");
            // Returning true after this manual load stops the WebView from loading the URL a
            // second time without the header. Returning false lets it load normally.
            webView.loadUrl(uri, hashMap);
            return true;
        }
        return false;
    }
}
