/*
 * Declares the contract for a web view that shows an ad: loading pages and HTML, exchanging
 * messages and events with the page's scripts, managing overlays, and exposing ad state such as
 * size, settings, orientation and visibility. The interface has no state of its own and no
 * required call order. zzs is its only default method, and it simply forwards to getVersionInfo.
 * Many of its methods repeat the public signatures of android.view.View and
 * android.webkit.WebView. A class that extends WebView and implements this interface therefore
 * satisfies those methods with the ones it inherits.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.zzn;

import java.util.ArrayList;

public interface AdWebView extends zza, AdWebViewOwnerCallback, AdWebViewListenerBase, AdWebViewHost, AdExposureListener, zzn {
    void applyLayoutFlags(int value, boolean first, boolean second);

    boolean isWebViewDestroyed();

    AdWebViewSettings getAdSettings();

    void setScrollingEnabled(boolean enabled);

    void onTimeoutFired(long timestamp, boolean flag);

    void setAllowNavigation(boolean allow);

    void notifyPageResult(boolean success, int errorCode, String failingUrl, boolean flag, String errorDescription);

    void setAdRequest(ServerAdConfig adConfig, AdDelegate adDelegate);

    void setRequestedOrientation(int orientation);

    boolean setVisibilityFlag(int flag, boolean enabled);

    void setInterstitialMode(boolean enabled);

    void addJsInterface(String name, AbstractVideoCache handler);

    void clearAdContent();

    void dismissOverlay();

    void setCloseable(boolean closeable);

    boolean isInitialized();

    void addMessageListener(String name, JsMessageListener listener);

    void setDisplayMode(int mode);

    void loadHtmlFragment(String first, String second);

    void markShown();

    void setAdEventHandler(AdEventHandler handler);

    void removeMessageListener(String name, JsMessageListener listener);

    int getRequestedOrientation();

    void setAdLoadCallback(AdWebViewLoadCallback callback);

    boolean canGoBack();

    Context getAdContext();

    void setMuted(boolean muted);

    /**
     * Matches WebView.destroy(), as onPause and onResume further down match WebView's own, so a
     * WebView subclass needs no separate body for these.
     */
    void destroy();

    void setHeightMode(int mode, boolean flag);

    ServerAdConfig getAdRequestParams();

    zzm getOverlay();

    /**
     * This accessor and the view queries that follow, through getWidth, carry View's exact
     * signatures, so a View subclass fulfils them by inheritance.
     */
    Context getContext();

    int getHeight();

    ViewGroup.LayoutParams getLayoutParams();

    void getLocationOnScreen(int[] location);

    ViewParent getParent();

    int getWidth();

    /**
     * goBack and canGoBack match WebView's navigation methods of the same signature.
     */
    void goBack();

    void recordClick();

    void setAdSettings(AdWebViewSettings settings);

    boolean isLoaded();

    void setOverlay(zzm overlay);

    boolean isAttachedToWindow();

    void resumeAnimation();

    AdMetadataListener getAdMetadataListener();

    void setAdToolbar(AdToolbar toolbar);

    String getAdUrl();

    void setAdWebViewListener(AdWebViewListener listener);

    /**
     * The three loading methods below match WebView's loadData, loadDataWithBaseURL and loadUrl
     * parameter for parameter.
     */
    void loadData(String data, String mimeType, String encoding);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    void loadUrl(String url);

    boolean isInterstitial();

    /**
     * View.measure is final, so an implementing View subclass cannot override it; the inherited
     * method satisfies this declaration.
     */
    void measure(int widthMeasureSpec, int heightMeasureSpec);

    AdInfo getAdInfo();

    void showOverlay(zzc overlayInfo, boolean first, boolean second, String extra);

    void onPause();

    void onResume();

    void initialize();

    void setAdMetadataListener(AdMetadataListener listener);

    void applyLoadResult(boolean success, int code, String message, boolean first, boolean second);

    void setOverlayListener(zzm overlay);

    void notifyAdLoaded();

    AdDelegate getAdDelegate();

    /**
     * The four setters from here through setWebViewClient match View and WebView setters, so they
     * need no code in a WebView subclass.
     */
    void setBackgroundColor(int color);

    void setOnClickListener(View.OnClickListener listener);

    void setOnTouchListener(View.OnTouchListener listener);

    void setWebChromeClient(WebChromeClient client);

    void setWebViewClient(WebViewClient client);

    void refreshAd();

    void setAdSizeHolder(AdSizeHolder holder);

    void evaluateScript(String first, String second);

    CreativeData getCreativeData();

    AdSizeHolder getAdSizeHolder();

    WebViewCore getWebViewCore();

    void attachContext(Context context);

    boolean isDetached();

    void registerJsBridge(String name, MultiPurposeAdapter adapter);

    AdToolbar getAdToolbar();

    void setLoadingProgress(int progress);

    WebView getWebView();

    View getAdView();

    /**
     * Raw ArrayList, so callers get untyped elements and must cast them themselves.
     */
    ArrayList getChildViews();

    void notifyAdClosed();

    zzm getOverlayCallback();

    AdEventHandler getAdEventHandler();

    AdTouchHandler getAdWebViewClient();

    boolean isPaused();

    AdSizeInfo getAdSizeInfo();

    AdWebViewLoadCallback getAdLoadCallback();

    TypedPair getAdLifecycle();

    Activity getHostActivity();

    /**
     * This zza is the one in com.google.android.gms.ads.internal, written out in full because the
     * imported zza in the extends clause is a different type from the client package.
     */
    com.google.android.gms.ads.internal.zza getInternalAdContainer();

    void notifyAdClicked();

    String getAdUnitId();

    int getVisibilityMode();

    MessageBuilder3 getAdDebugLogger();

    /**
     * The only method the default zzs relies on, so whatever an implementation returns here is
     * also what zzs returns.
     */
    VersionInfoParcel getVersionInfo();

    /** The same as getVersionInfo (the name the ads code calls it by). */
    default VersionInfoParcel zzs() {
        return getVersionInfo();
    }

    /** Sends an event with its parameters to the page. */
    void sendEvent(String event, java.util.HashMap params);

    void setAnimationStyle(int style);

    int getCurrentScrollY();

    void notifyAdImpression();

    /** Gives the web view the session host it serves. */
    void setHost(AdSessionHost host);

    /** Sends the web view's messages on path (e.g. "/video") to handler. */
    void registerHandler(String path, MessageHandler handler);

    /** Loads the ad's content. */
    void load();
}
