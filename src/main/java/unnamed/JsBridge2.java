/*
 * Exposes native features to JavaScript running in the points web page hosted by
 * JiFenWebViewActivity; every public method marked @JavascriptInterface is callable from the page.
 * Calls reach these methods off the UI thread, so anything touching views or dialogs is handed to
 * the activity's handler or to runOnUiThread wrapped in small runnables that take this bridge and
 * a byte selector. Other methods read or write flags in the shared SpStore from
 * PendingIntentRegistry, read fields of AppConfig.INSTANCE, or start other activities and finish
 * the web activity. Several checks pair up through the same SpStore keys, such as goShareFriend
 * writing what isShareToday and isShareToFirend read.
 */
package unnamed;

import com.daldato.cloneapp.jifen.JiFenDBManager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.webkit.JavascriptInterface;

import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.SubVipActivity;
import com.daldato.cloneapp.jifen.JiFenWebViewActivity;
import com.daldato.cloneapp.jifen.WVQRCodeScanActivity;

public final class JsBridge2 {

    /**
     * The hosting activity; its handler, flags and callback fields are all reached through this
     * reference, so the bridge lives only as long as that activity.
     */
    public final JiFenWebViewActivity activity;

    public JsBridge2(JiFenWebViewActivity jiFenWebViewActivity) {
        this.activity = jiFenWebViewActivity;
    }

    /**
     * Returns to MainActivity with CLEAR_TOP and SINGLE_TOP, which reuses an existing MainActivity
     * instance instead of stacking a new one, then finishes the web activity so it drops off the
     * back stack. The extra name is the argument itself with value 1, e.g. "usercenter" becomes
     * the extra usercenter=1; the extra is added only when UiUtils.isNotEmpty accepts the name.
     */
    public final void launchMainActivity(String extra) {
        JiFenWebViewActivity jiFenWebViewActivity = this.activity;
        Intent intent = new Intent(jiFenWebViewActivity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (UiUtils.isNotEmpty(extra)) {
            intent.putExtra(extra, 1);
        }
        jiFenWebViewActivity.startActivity(intent);
        jiFenWebViewActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        jiFenWebViewActivity.finish();
    }

    @JavascriptInterface
    public void addFirebaseEvent(String eventName) {
        CompatUtils2.logFirebaseEvent(eventName);
    }

    @JavascriptInterface
    public void finish() {
        // The byte passed to PointsPageRequestRunnable selects which action it performs; the work
        // runs when the activity's handler gets to it, not during this call.
        this.activity.handler.post(new PointsPageRequestRunnable(this, (byte) 3));
    }

    @JavascriptInterface
    public String getAccountName() {
        // Returns the userAgent field of AppConfig, not any account object.
        return AppConfig.INSTANCE.userAgent;
    }

    @JavascriptInterface
    public int getAppVersion(String packageName) {
        // getPackageInfo throws when the package is not installed; that case and a null result
        // both give -1, so -1 is the page's "not present" value.
        try {
            PackageInfo packageInfo = this.activity.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                return packageInfo.versionCode;
            }
            return -1;
        } catch (Exception e) {
            return -1;
        }
    }

    @JavascriptInterface
    public String getImei() {
        AppConfig config = AppConfig.INSTANCE;
        String deviceId = config.deviceId;
        return config.deviceId;
    }

    @JavascriptInterface
    public boolean getIsVip() {
        // Reports AppConfig.isNewUser as the page's VIP answer.
        return AppConfig.INSTANCE.isNewUser;
    }

    @JavascriptInterface
    public String getSPValue(String key, String defaultValue) {
        String value = Prefs.getValue(key);
        // Falls back to the page's default only when Prefs has no value, so an empty stored string
        // is still returned as is.
        return value != null ? value : defaultValue;
    }

    @JavascriptInterface
    public int getSpInt(String name, int defaultValue) {
        // The page chooses the key, so these getters and the matching setters reach the same
        // SpStore that holds the native SP_* flags read below.
        return PendingIntentRegistry.getInstance().spStore.getInt(name, defaultValue);
    }

    @JavascriptInterface
    public long getSpLong(String name, long defaultValue) {
        // Long and String values are read straight from the underlying SharedPreferences, while
        // ints go through SpStore.getInt.
        return PendingIntentRegistry.getInstance().spStore.getPrefs().getLong(name, defaultValue);
    }

    @JavascriptInterface
    public String getSpString(String name, String defaultValue) {
        return PendingIntentRegistry.getInstance().spStore.getPrefs().getString(name, defaultValue);
    }

    @JavascriptInterface
    public int getVersion() {
        return getVersionInt();
    }

    @JavascriptInterface
    public void getVersionCode() {
        String versionName = AppConfig.INSTANCE.appVersionName;
    }

    @JavascriptInterface
    public int getVersionInt() {
        return AppConfig.INSTANCE.versionCode;
    }

    @JavascriptInterface
    public void goDownloadVideo() {
        this.activity.handler.post(new PointsPageRequestRunnable(this, (byte) 0));
    }

    @JavascriptInterface
    public void goGameCenter() {
        JiFenWebViewActivity jiFenWebViewActivity = this.activity;
        // Same return path as launchMainActivity, inlined with the fixed extra gamecenter=1.
        Intent intent = new Intent(jiFenWebViewActivity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("gamecenter", 1);
        jiFenWebViewActivity.startActivity(intent);
        jiFenWebViewActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        jiFenWebViewActivity.finish();
    }

    @JavascriptInterface
    public void goGooglePlay(String url) {
        AppUiHelper.openBrowser(this.activity, url);
    }

    @JavascriptInterface
    public void goHome() {
        launchMainActivity(null);
    }

    @JavascriptInterface
    public void goMainAndSelectCreateApp() {
        launchMainActivity("select");
    }

    @JavascriptInterface
    public void goShareFriend() {
        // Sets SP_SHARE to 1 the first time only and stamps SP_SHARE_DAY with today's value; both
        // writes are skipped when already current, so repeated shares on one day write nothing.
        // isShareToday needs both keys.
        ShareHelper.shareApp(this.activity);
        SpStore store = PendingIntentRegistry.getInstance().spStore;
        if (store.getInt("SP_SHARE", 0) == 0) {
            store.putInt(1, "SP_SHARE");
        }
        int today = Preconditions2.currentDay();
        if (store.getInt("SP_SHARE_DAY", 0) != today) {
            store.putInt(today, "SP_SHARE_DAY");
        }
    }

    @JavascriptInterface
    public void goToBuyVip() {
        this.activity.openActivity(SubVipActivity.class, false);
    }

    @JavascriptInterface
    public void goTools() {
        JiFenWebViewActivity activity = this.activity;
        Intent mainIntent = new Intent(activity, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Same return path as launchMainActivity, inlined with the fixed extra tools=1.
        mainIntent.putExtra("tools", 1);
        activity.startActivity(mainIntent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        activity.finish();
    }

    @JavascriptInterface
    public void goUserCenter() {
        launchMainActivity("usercenter");
    }

    @JavascriptInterface
    public void goUserHome() {
        this.activity.handler.post(new PointsPageRequestRunnable(this, (byte) 2));
    }

    @JavascriptInterface
    public void goXvid(String action) {
        JiFenWebViewActivity jiFenWebViewActivity = this.activity;
        try {
            // Returns null when the target app is not installed, in which case nothing is started.
            // The device id and, if present, the page's action are attached as extras; NEW_TASK is
            // used because the launch targets another app's task.
            Intent launchAppIntent = jiFenWebViewActivity.getPackageManager().getLaunchIntentForPackage("com.daldato.videodownloader");
            if (launchAppIntent != null) {
                launchAppIntent.putExtra("clone_imei", AppConfig.INSTANCE.deviceId);
                if (UiUtils.isNotEmpty(action)) {
                    launchAppIntent.putExtra("fcm_fn", action);
                }
                launchAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                jiFenWebViewActivity.startActivity(launchAppIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void hideLoading() {
        // The byte selects the runnable's action; it is run on the UI thread.
        this.activity.runOnUiThread(new PlaybackTask(this, (byte) 5));
    }

    @JavascriptInterface
    public boolean isAppInstall(String pkgId) {
        try {
            // getApplicationInfo throws for a missing package, which is caught and reported as
            // false.
            return !(this.activity.getPackageManager().getApplicationInfo(pkgId, 0) == null);
        } catch (Exception e) {
            return false;
        }
    }

    @JavascriptInterface
    public boolean isAppLockOn() {
        return PendingIntentRegistry.getInstance().spStore.getInt("SP_APP_LOCK", 0) == 1;
    }

    @JavascriptInterface
    public boolean isCreatedPlugin() {
        PendingIntentRegistry registry = PendingIntentRegistry.getInstance();
        SpStore sp = registry.spStore;
        // A stored 1 short-circuits the database check. Otherwise any row in PluginCreated counts;
        // on a hit the flag is written so later calls skip the query. A query error returns false
        // without writing the flag, so the next call queries again. The cursor is closed on every
        // path.
        if (sp.getInt("SP_CREATED_PLUGIN", 0) == 1) {
            return true;
        }
        JiFenDBManager tools = JiFenDBManager.getInstance(this.activity);
        tools.open();
        Cursor cursor = null;
        try {
            try {
                cursor = tools.query("select pkg from PluginCreated limit 1", null);
                if (cursor != null && cursor.moveToNext()) {
                    cursor.close();
                    sp.putInt(1, "SP_CREATED_PLUGIN");
                    return true;
                }
                if (cursor != null) {
                    cursor.close();
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                if (cursor != null) {
                    cursor.close();
                }
                return false;
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    @JavascriptInterface
    public boolean isDownloadedVideo() {
        return PendingIntentRegistry.getInstance().spStore.getInt("SP_DOWNLOAD_VIDEO", 0) == 1;
    }

    @JavascriptInterface
    public boolean isFirstRun() {
        JiFenWebViewActivity jiFenWebViewActivity = this.activity;
        // One-shot read: the first call after the activity sets shouldReload returns true and
        // clears it, so later calls return false until it is set again.
        if (!jiFenWebViewActivity.shouldReload) {
            return false;
        }
        jiFenWebViewActivity.shouldReload = false;
        return true;
    }

    @JavascriptInterface
    public boolean isOneKeyFix() {
        return PendingIntentRegistry.getInstance().spStore.getInt("SP_ONE_KEY", 0) == 1;
    }

    @JavascriptInterface
    public boolean isPlayMiniGame() {
        PendingIntentRegistry registry = PendingIntentRegistry.getInstance();
        int today = Preconditions2.currentDay();
        SpStore store = registry.spStore;
        // The flag counts only for the day stored in SP_PLAY_MINI_GAME_DATE (default -1, which
        // matches no day). On another day a stored 1 is reset to 0 and false is returned, e.g.
        // flag 1 stored for day D gives true on D and false on D+1, after which the flag stays 0;
        // the date key itself is not changed here.
        if (today == store.getInt("SP_PLAY_MINI_GAME_DATE", -1)) {
            return store.getInt("SP_PLAY_MINI_GAME", 0) == 1;
        }
        if (store.getInt("SP_PLAY_MINI_GAME", 0) == 0) {
            return false;
        }
        store.putInt(0, "SP_PLAY_MINI_GAME");
        return false;
    }

    @JavascriptInterface
    public boolean isPluginFix() {
        return PendingIntentRegistry.getInstance().spStore.getInt("SP_PLUGIN_FIX", 0) == 1;
    }

    @JavascriptInterface
    public boolean isShareToFirend() {
        return PendingIntentRegistry.getInstance().spStore.getInt("SP_SHARE", 0) == 1;
    }

    @JavascriptInterface
    public boolean isShareToday() {
        SpStore store = PendingIntentRegistry.getInstance().spStore;
        int shareDay = store.getInt("SP_SHARE_DAY", 0);
        int today = Preconditions2.currentDay();
        // True only when the last share was stamped with today's value and SP_SHARE is 1, e.g. a
        // share on day D gives true on D and false on D+1 until goShareFriend runs again.
        return today == shareDay && store.getInt("SP_SHARE", 0) == 1;
    }

    @JavascriptInterface
    public boolean isShowEmbraveAds() {
        AppConfig config = AppConfig.INSTANCE;
        // False until AppConfig is initialized and for new users; otherwise only a jlggLevel of
        // exactly 1 gives true.
        if (!config.initialized) {
            return false;
        } else if (config.isNewUser) {
            return false;
        } else {
            return config.jlggLevel == 1;
        }
    }

    @JavascriptInterface
    public boolean isStartedPlugin() {
        PendingIntentRegistry registry = PendingIntentRegistry.getInstance();
        SpStore sp = registry.spStore;
        if (sp.getInt("SP_STARTED_PLUGIN", 0) == 1) {
            return true;
        }
        JiFenDBManager adTools = JiFenDBManager.getInstance(this.activity);
        adTools.open();
        Cursor cursor = null;
        try {
            try {
                cursor = adTools.query("select pkg from PluginStarted limit 1", null);
                if (cursor != null && cursor.moveToNext()) {
                    cursor.close();
                    sp.putInt(1, "SP_STARTED_PLUGIN");
                    return true;
                }
                if (cursor != null) {
                    cursor.close();
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                if (cursor != null) {
                    cursor.close();
                }
                return false;
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    @JavascriptInterface
    public boolean isSupportDom() {
        // Fixed capability answers the page can test before calling the matching features.
        return true;
    }

    @JavascriptInterface
    public boolean isSupportMarketAct() {
        return true;
    }

    @JavascriptInterface
    public void newActivity(String url, String title) {
        // The url and title are passed to DeferredTask, which runs on the activity's handler.
        this.activity.handler.post(new DeferredTask(this, url, title, (byte) 5));
    }

    @JavascriptInterface
    public void openBrowser(String url) {
        // The url goes to OpcodeRunnable on the activity's handler rather than being opened during
        // this call.
        this.activity.handler.post(new OpcodeRunnable(this, url, false, (byte) 12));
    }

    @JavascriptInterface
    public void openPrivateSpace() {
    }

    @JavascriptInterface
    public void refreshUser(boolean isSendRecevier) {
        int state = JiFenWebViewActivity.DEFAULT_STATE;
        JiFenWebViewActivity jiFenWebViewActivity = this.activity;
        // Delegates to the activity, passing through the page's flag unchanged.
        jiFenWebViewActivity.requestPointsInfo(isSendRecevier);
    }

    @JavascriptInterface
    public void scanQRCode(String callback) {
        JiFenWebViewActivity jiFenWebViewActivity = this.activity;
        // The callback name is stored on the activity before the scanner starts; request code 1234
        // is what identifies the scanner's result when it returns to the activity.
        jiFenWebViewActivity.scanCallbackName = callback;
        Intent intent = new Intent(jiFenWebViewActivity, WVQRCodeScanActivity.class);
        jiFenWebViewActivity.startActivityForResult(intent, 1234);
    }

    @JavascriptInterface
    public void setAndroidIsGoDetail() {
        // Only sets the flag; the activity decides what ready changes.
        this.activity.ready = true;
    }

    @JavascriptInterface
    public void setSPValue(String key, String value) {
        Prefs.setValue(key, value);
    }

    @JavascriptInterface
    public void setSpInt(String key, int value) {
        // SpStore.putInt takes the value first and the key second.
        PendingIntentRegistry.getInstance().spStore.putInt(value, key);
    }

    @JavascriptInterface
    public void setSpLong(String some, long l) {
        SpStore store = PendingIntentRegistry.getInstance().spStore;
        // The edit is built on the raw SharedPreferences and handed back to SpStore.save to be
        // persisted.
        SharedPreferences.Editor edit = store.getPrefs().edit();
        edit.putLong(some, l);
        store.save(edit);
    }

    @JavascriptInterface
    public void setSpString(String some, String s2) {
        SpStore store = PendingIntentRegistry.getInstance().spStore;
        SharedPreferences.Editor edit = store.getPrefs().edit();
        edit.putString(some, s2);
        store.save(edit);
    }

    @JavascriptInterface
    public void shareText(String some) {
        // Plain text ACTION_SEND intent; ActionRunnable receives it and runs on the UI thread.
        Intent newIntent = new Intent();
        newIntent.setAction("android.intent.action.SEND");
        newIntent.putExtra("android.intent.extra.TEXT", some);
        newIntent.setType("text/plain");
        this.activity.runOnUiThread(new ActionRunnable(this, newIntent, false, (byte) 12));
    }

    @JavascriptInterface
    public void showLoading() {
        // Unlike most handler posts here, this one runs via runOnUiThread.
        this.activity.runOnUiThread(new PointsPageRequestRunnable(this, (byte) 1));
    }

    @JavascriptInterface
    public void showNeeCLoginDialog() {
        this.activity.handler.post(new PointsPageRequestRunnable(this, (byte) 4));
    }

    @JavascriptInterface
    public void showNormalDialog(String content, long ms) {
        BaseActivity baseAct = this.activity;
        Throwable e;
        try {
            // A failure to show the dialog is printed and does not stop the delayed step below.
            ToastUtil.showDialog(baseAct, content);
        } catch (Exception e3) {
            try {
                e3.printStackTrace();
            } catch (Exception e4) {
                e = e4;
                e.printStackTrace();
                return;
            }
        }
        try {
            // A positive delay schedules PointsPageRequestRunnable with selector 5 after ms
            // milliseconds; zero or a negative value schedules nothing.
            if (ms > 0) {
                baseAct.handler.postDelayed(new PointsPageRequestRunnable(this, (byte) 5), ms);
            }
        } catch (Exception e5) {
            e = e5;
            e.printStackTrace();
            return;
        }
    }

    @JavascriptInterface
    public void showToast(String some) {
        // Same as toast; both names are offered to the page.
        toast(some);
    }

    @JavascriptInterface
    public void startPackage(String pkg) {
        JiFenWebViewActivity jiFenWebViewActivity = this.activity;
        try {
            // Opens any installed app by package name in its own task; a null launch intent means
            // nothing happens, and launch errors are printed rather than passed to the page.
            Intent launchAppIntent = jiFenWebViewActivity.getPackageManager().getLaunchIntentForPackage(pkg);
            if (launchAppIntent != null) {
                launchAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                jiFenWebViewActivity.startActivity(launchAppIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void toast(String some) {
        JiFenWebViewActivity activity = this.activity;
        // The text is handed to ResultListener, which runs on the UI thread.
        activity.runOnUiThread(new ResultListener(this, some, false, (byte) 11));
    }

    @JavascriptInterface
    public void viewAd() {
        JiFenWebViewActivity activity = this.activity;
        // viewAd and viewDoubleAd post the same TaskRunnable; the only difference is that viewAd
        // passes no callback name.
        activity.runOnUiThread(new TaskRunnable(this, null, false, (byte) 11));
    }

    @JavascriptInterface
    public void viewDoubleAd(String callback) {
        JiFenWebViewActivity activity = this.activity;
        activity.runOnUiThread(new TaskRunnable(this, callback, false, (byte) 11));
    }
}
