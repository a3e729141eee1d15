package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;

/**
 * Keeps the interstitial loaded ahead (ActionRunnable2 kind 16) and shows it between a user's
 * action and what follows it; with no ad held the action goes on at once.
 */
public final class AdLoadHost {
    /** An ad older than this (one hour) is dropped instead of shown. */
    public static final long MAX_AGE_MS = 3600000L;
    private static AdLoadHost instance;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<CachedAd> loadedAds = new ArrayList<>();

    public static synchronized AdLoadHost getInstance() {
        if (instance == null) instance = new AdLoadHost();
        return instance;
    }

    /** Shows a held ad and calls callback.onCompleted() when it closes or fails; else calls it now. */
    public void schedule(Activity activity, CompletionCallback callback) {
        CachedAd cached = null;
        synchronized (loadedAds) {
            while (!loadedAds.isEmpty()) {
                CachedAd c = loadedAds.remove(0);
                if (System.currentTimeMillis() - c.loadedAt < MAX_AGE_MS) {
                    cached = c;
                    break;
                }
            }
        }
        if (activity != null) handler.post(new ActionRunnable2(this, activity, (byte) 16));
        if (cached == null || activity == null || activity.isFinishing()) {
            callback.onCompleted();
            return;
        }
        cached.ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                callback.onCompleted();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                callback.onCompleted();
            }
        });
        cached.ad.show(activity);
    }
}
