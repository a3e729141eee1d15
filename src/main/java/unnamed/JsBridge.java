/*
 * Exposes Java methods to scripts on pages loaded in WebViewActivity, so that they can read app
 * state, read and write two preference stores, check installed packages and open other screens or
 * apps. Android calls these methods on a thread other than the UI thread. Methods that touch the
 * UI therefore post a runnable to the activity's handler or use runOnUiThread, while plain reads
 * return at once. Most values come from the AppConfig.INSTANCE singleton, the Prefs helper and the
 * store held by PopularSitesManager. Some calls also change WebViewActivity fields such as
 * firstLoad, canGoBack and scanCallback.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.JavascriptInterface;

import com.welrovex.chaosapp.activity.WebViewActivity;
import com.daldato.cloneapp.SubVipActivity;
import com.daldato.cloneapp.jifen.JiFenWebViewActivity;
import com.daldato.cloneapp.jifen.WVQRCodeScanActivity;

// JavaScript ↔ Java bridge - called from JS via @JavascriptInterface
public final class JsBridge {
    /**
     * The hosting activity, which supplies the Context, handler and package manager for every call
     * that needs one.
     */
    public final WebViewActivity activity;

    public JsBridge(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @JavascriptInterface
    public void addFirebaseEvent(String eventName) {
        FirebaseAnalyticsBridge.logFirebaseEvent(eventName);
    }

    @JavascriptInterface
    public void finish() {
        // Posted rather than run inline because this call arrives on the bridge thread, not the UI
        // thread.
        this.activity.handler.post(new BridgeRunnable(this, (byte) 0));
    }

    @JavascriptInterface
    public String getAccountName() {
        return AppConfig.INSTANCE.userAgent;
    }

    @JavascriptInterface
    public int getAppVersion(String packageName) {
        try {
            // Flag 0 asks only for basic package data, which is all that versionCode needs.
            PackageInfo packageInfo = this.activity.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                return packageInfo.versionCode;
            }
        } catch (Exception e) {
        }
        // Reached when the lookup throws, for example NameNotFoundException for a package that is
        // not installed, so scripts get -1 in that case.
        return -1;
    }

    @JavascriptInterface
    public String getImei() {
        return AppConfig.INSTANCE.deviceId;
    }

    @JavascriptInterface
    public boolean getIsVip() {
        // Reports AppConfig's isNewUser flag as it stands.
        return AppConfig.INSTANCE.isNewUser;
    }

    @JavascriptInterface
    public String getSPValue(String key, String defaultValue) {
        // Uses the Prefs store, which is separate from the store behind the getSp and setSp
        // methods below; a null stored value falls back to the caller's default.
        String value = Prefs.getString(key);
        return value != null ? value : defaultValue;
    }

    @JavascriptInterface
    public int getSpInt(String key, int defaultValue) {
        return PopularSitesManager.getInstance().store.getInt(key, defaultValue);
    }

    @JavascriptInterface
    public long getSpLong(String key, long defaultValue) {
        return PopularSitesManager.getInstance().store.getPreferences().getLong(key, defaultValue);
    }

    @JavascriptInterface
    public String getSpString(String key, String defaultValue) {
        return PopularSitesManager.getInstance().store.getPreferences().getString(key, defaultValue);
    }

    @JavascriptInterface
    public int getVersion() {
        return getVersionInt();
    }

    @JavascriptInterface
    public void getVersionCode() {
        String appTheme = AppConfig.INSTANCE.appTheme;
    }

    @JavascriptInterface
    public int getVersionInt() {
        return AppConfig.INSTANCE.versionCode;
    }

    @JavascriptInterface
    public void goDownloadVideo() {
        this.activity.handler.post(new BridgeRunnable(this, (byte) 2));
    }

    @JavascriptInterface
    public void goGooglePlay(String packageName) {
        AppUiHelper.openMarketPage(this.activity, packageName);
    }

    @JavascriptInterface
    public void goInvateAct() {
        Intent intent = new Intent(this.activity, JiFenWebViewActivity.class);
        intent.putExtra("url", "invite.html");
        this.activity.startActivity(intent);
    }

    @JavascriptInterface
    public void goPointsAds() {
        this.activity.openActivity(JiFenWebViewActivity.class, false);
    }

    @JavascriptInterface
    public void goToBuyVip() {
        this.activity.openActivity(SubVipActivity.class, false);
    }

    @JavascriptInterface
    public void goXvid(String action) {
        WebViewActivity webViewActivity = this.activity;
        try {
            // Does nothing when that fixed package has no launch intent; otherwise it passes the
            // device id, plus the action when it is non-empty.
            Intent launchIntentForPackage = webViewActivity.getPackageManager().getLaunchIntentForPackage("com.daldato.videodownloader");
            if (launchIntentForPackage != null) {
                launchIntentForPackage.putExtra("clone_imei", AppConfig.INSTANCE.deviceId);
                if (ScreenUtil.isNotEmpty(action)) {
                    launchIntentForPackage.putExtra("fcm_fn", action);
                }
                // NEW_TASK with CLEAR_TOP starts the target in its own task and drops any
                // activities above an instance that already exists there.
                launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                webViewActivity.startActivity(launchIntentForPackage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public boolean isAppInstall(String packageName) {
        try {
            // getApplicationInfo throws for a missing package, and the catch below turns that into
            // false.
            if (this.activity.getPackageManager().getApplicationInfo(packageName, 0) != null) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @JavascriptInterface
    public boolean isDownloadedVideo() {
        // Only a stored value of exactly 1 counts; a missing key reads as 0 and gives false.
        return Prefs.getInt("Downloaded_Video_V2", 0) == 1;
    }

    @JavascriptInterface
    public boolean isFirstRun() {
        WebViewActivity webViewActivity = this.activity;
        // Returns true only once for each activity instance: the first call clears firstLoad, so
        // every later call gets false.
        if (!webViewActivity.firstLoad) {
            return false;
        }
        webViewActivity.firstLoad = false;
        return true;
    }

    @JavascriptInterface
    public boolean isShowEmbraveAds() {
        AppConfig activityInstance = AppConfig.INSTANCE;
        // All three conditions must hold. For example, if the config is initialized and the user
        // is not new but jlggLevel is 2, the result is false.
        return activityInstance.initialized && !activityInstance.isNewUser && activityInstance.jlggLevel == 1;
    }

    @JavascriptInterface
    public boolean isSubscribe() {
        int subscriptionType = AppConfig.INSTANCE.subscriptionType;
        // Types 0 and 1 count as subscribed; any other value, such as 2 or -1, returns false.
        return subscriptionType == 0 || subscriptionType == 1;
    }

    @JavascriptInterface
    public boolean isSupportDom() {
        return true;
    }

    @JavascriptInterface
    public boolean isSupportMarketAct() {
        return true;
    }

    @JavascriptInterface
    public void newActivity(String url, String title) {
        // Both url and title are passed into the posted task, so the navigation runs on the UI
        // thread.
        this.activity.handler.post(new DeferredTask(this, url, title, (byte) 13));
    }

    @JavascriptInterface
    public void openBrowser(String url) {
        this.activity.handler.post(new TaskRunnable(this, url, false, (byte) 21));
    }

    @JavascriptInterface
    public void openPrivateSpace() {
    }

    @JavascriptInterface
    public void refreshUser(boolean refresh) {
        AppConfig instance = AppConfig.INSTANCE;
        // The request comes from AppConfig; the device SDK level is added as the si parameter in
        // text form, so level 33 is sent as "33".
        HttpRequest httpRequest = instance.newRequest("https://api.example/Server?fn=it");
        StringBuilder sb = new StringBuilder();
        sb.append(Build.VERSION.SDK_INT);
        httpRequest.params.put("si", sb.toString());
        // The response goes to StartupCallback together with the activity and the caller's refresh
        // flag.
        httpRequest.enqueue(new StartupCallback(this.activity, refresh, (byte) 3));
    }

    @JavascriptInterface
    public void scanQRCode(String callback) {
        WebViewActivity webViewActivity = this.activity;
        // The callback name is kept on the activity, where it outlives this call; the scan result
        // comes back with request code 1234.
        webViewActivity.scanCallback = callback;
        webViewActivity.startActivityForResult(new Intent(webViewActivity, WVQRCodeScanActivity.class), 1234);
    }

    @JavascriptInterface
    public void setAndroidIsGoDetail() {
        // Only sets the flag; no method of this bridge clears it again.
        this.activity.canGoBack = true;
    }

    @JavascriptInterface
    public void setSPValue(String key, String value) {
        Prefs.putString(key, value);
    }

    @JavascriptInterface
    public void setSpInt(String key, int value) {
        PopularSitesManager.getInstance().store.putInt(value, key);
    }

    @JavascriptInterface
    public void setSpLong(String key, long value) {
        NamedLock lock = PopularSitesManager.getInstance().store;
        // Edits the store's SharedPreferences directly and then hands the editor back to the
        // store's apply, the same steps setSpString takes.
        SharedPreferences.Editor editor = lock.getPreferences().edit();
        editor.putLong(key, value);
        lock.apply(editor);
    }

    @JavascriptInterface
    public void setSpString(String key, String value) {
        NamedLock lock = PopularSitesManager.getInstance().store;
        SharedPreferences.Editor editor = lock.getPreferences().edit();
        editor.putString(key, value);
        lock.apply(editor);
    }

    @JavascriptInterface
    public void setTitle(String title) {
        this.activity.handler.post(new ActionRunnable(this, title, false, (byte) 22));
    }

    @JavascriptInterface
    public void shareText(String text) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", text);
        intent.setType("text/plain");
        // The share intent is built on the bridge thread, but it is started from runOnUiThread.
        this.activity.runOnUiThread(new ResultListener(this, intent, false, (byte) 21));
    }

    @JavascriptInterface
    public void showNeeCLoginDialog() {
        this.activity.handler.post(new BridgeRunnable(this, (byte) 1));
    }

    @JavascriptInterface
    public void showToast(String message) {
        try {
            // The try block means a failed post is only logged and never reaches the calling
            // script.
            this.activity.handler.post(new OpcodeRunnable(this, message, false, (byte) 22));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void startPackage(String packageName) {
        WebViewActivity webViewActivity = this.activity;
        try {
            // getLaunchIntentForPackage returns null for a package with no launcher entry, so
            // addFlags throws. The catch logs that, and the call then does nothing.
            Intent launchIntentForPackage = webViewActivity.getPackageManager().getLaunchIntentForPackage(packageName);
            launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            webViewActivity.startActivity(launchIntentForPackage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
