/*
 * Exposes Java methods to a WebView's JavaScript: batch sync and clear jobs on named background
 * threads, analytics events, typed preference reads and writes through the shared SpStore
 * singleton, and two ad calls. The ad calls share the adShowing flag so a second request is
 * ignored while it is set, and each posts a 15-second timeout on the main looper alongside a
 * UI-thread runnable that receives the same done flag, handler and timeout task.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.py.game.GameActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class GameJsBridge {

    public final GameActivity activity;
    /**
     * Volatile because it is written on the JavaScript bridge thread and may be read from other
     * threads.
     */
    public volatile boolean adShowing = false;
    /**
     * Replaced by each new ad request with that request's main-looper handler.
     */
    public Handler handler;

    public GameJsBridge(GameActivity a) {
        activity = a;
    }

    // ================= Sync =================

    @JavascriptInterface
    public void _syncBatch(String json) {
        if (json == null) return;

        // Work runs on its own thread so the bridge call returns at once; null input is ignored.
        new Thread(new SyncBatchTask(this, json, (byte) 23), "ls-sync").start();
    }

    @JavascriptInterface
    public void _syncClear() {
        new Thread(new DispatchRunnable7(this, (byte) 13), "ls-clear").start();
    }

    // ================= Firebase =================

    @JavascriptInterface
    public void addFirebaseEvent(String data) {
        FirebaseAnalyticsBridge.logEvent(data);
    }

    // ================= SharedPreferences =================

    @JavascriptInterface
    public String getSpString(String key, String def) {
        return PendingIntentRegistry.getInstance().spStore
                .getPrefs().getString(key, def);
    }

    @JavascriptInterface
    public int getSpInt(String key, int def) {
        // Ints go through SpStore's own helpers, while strings and longs use its SharedPreferences
        // directly.
        return PendingIntentRegistry.getInstance().spStore.getInt(key, def);
    }

    @JavascriptInterface
    public long getSpLong(String key, long def) {
        return PendingIntentRegistry.getInstance().spStore
                .getPrefs().getLong(key, def);
    }

    @JavascriptInterface
    public void setSpString(String key, String value) {
        SpStore sp = PendingIntentRegistry.getInstance().spStore;
        SharedPreferences.Editor editor = sp.getPrefs().edit();

        editor.putString(key, value);
        // The edit is handed to SpStore to persist instead of being applied here.
        sp.save(editor);
    }

    @JavascriptInterface
    public void setSpInt(String key, int value) {
        // SpStore.putInt takes the value before the key.
        PendingIntentRegistry.getInstance().spStore.putInt(value, key);
    }

    @JavascriptInterface
    public void setSpLong(String key, long value) {
        SpStore sp = PendingIntentRegistry.getInstance().spStore;
        SharedPreferences.Editor editor = sp.getPrefs().edit();

        editor.putLong(key, value);
        sp.save(editor);
    }

    // ================= Ads =================

    @JavascriptInterface
    public void showEmbraveAd(String url) {

        // Drops the request if an ad flow is already marked as running.
        if (adShowing) return;
        adShowing = true;

        // Both flags start false and are shared by the timeout task and the UI runnable so they
        // observe the same state.
        AtomicBoolean done = new AtomicBoolean(false);
        AtomicBoolean shown = new AtomicBoolean(false);

        Handler handler = new Handler(Looper.getMainLooper());
        this.handler = handler;

        AdTimeoutTask timeout = new AdTimeoutTask(this, done, url, (byte) 0);
        // The timeout fires 15000 ms, that is 15 seconds, after the request unless removed from
        // this handler.
        handler.postDelayed(timeout, 15000L);

        activity.runOnUiThread(new EmbraveAdRunnable(this, done, handler, timeout, url, shown));
    }

    @JavascriptInterface
    public void showInterstitialAd(String url) {

        if (adShowing) return;
        adShowing = true;

        AtomicBoolean done = new AtomicBoolean(false);

        Handler handler = new Handler(Looper.getMainLooper());
        this.handler = handler;

        AdTimeoutTask timeout = new AdTimeoutTask(this, done, url, (byte) 1);
        handler.postDelayed(timeout, 15000L);

        activity.runOnUiThread(new DispatchRunnable10(this, done, handler, timeout, url, (byte) 0));
    }

}
