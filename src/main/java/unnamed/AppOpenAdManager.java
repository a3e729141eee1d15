/*
 * Keeps one shared manager that tracks the latest started or resumed activity and shows app-open
 * ads. showAppOpenAd first takes entries from cachedAds until it finds one loaded within the last
 * hour. It shows that ad and then posts a follow-up task to the main thread. With no usable cached
 * ad, it starts a fresh load and posts a timeout task on the same main-thread handler. The load
 * callback shares the timeout task, the timedOut flag and the holder. Any exception along the way
 * ends in holder.onAdClosed.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AppOpenAdManager implements Application.ActivityLifecycleCallbacks {

    public static AppOpenAdManager instance;
    public Activity currentActivity;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean isAppForeground = true;
    public boolean isLoading;

    public volatile long appStartTime = System.currentTimeMillis();

    /**
     * Loaded ads paired with their load times; every access in this class synchronizes on the list
     * itself.
     */
    public final ArrayList cachedAds = new ArrayList();

    public volatile long lastAdTime;

    public AppOpenAdManager() {
    }

    /**
     * Creates the instance lazily under the class lock, so concurrent first calls get the same
     * object.
     */
    public static AppOpenAdManager getInstance() {
        AppOpenAdManager appOpenAdManager;
        synchronized (AppOpenAdManager.class) {
            appOpenAdManager = instance;
            if (appOpenAdManager == null) {
                appOpenAdManager = new AppOpenAdManager();
                instance = appOpenAdManager;
            }
        }
        return appOpenAdManager;
    }

    public final void showAppOpenAd(Activity activity, AdCallback adCallback) {
        AtomicBoolean finished = new AtomicBoolean(false);
        MultiTypeHolder holder = new MultiTypeHolder(finished, adCallback, false, (byte) 12);
        long limit;
        try {
            AppOpenAd cachedAd = null;
            // Each examined entry is removed, the chosen one included, so expired ads are dropped
            // and an entry is used at most once from this list. Example: an ad loaded 30 minutes
            // ago has an age of 1,800,000 ms, which is within the 3,600,000 ms limit, so it is
            // taken. One loaded 90 minutes ago is discarded and the scan continues.
            synchronized (this.cachedAds) {
                Iterator it = this.cachedAds.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    AppOpenAdHolder adHolder = (AppOpenAdHolder) it.next();
                    it.remove();
                    // Cached ads are usable for one hour after loading.
                    limit = 3600000L;
                    long age = System.currentTimeMillis() - adHolder.loadTime;
                    if (age <= limit) {
                        cachedAd = adHolder.ad;
                        break;
                    }
                }
            }
            if (cachedAd != null) {
                cachedAd.getResponseInfo();
                try {
                    // Ad audio is turned down to 0.01 before the ad plays. A failure while setting
                    // up or showing the ad closes out the holder at once, but the follow-up task
                    // is still posted.
                    MobileAds.setAppVolume(0.01f);
                    cachedAd.setFullScreenContentCallback(new AdDismissCallback(holder, (byte) 4));
                    cachedAd.show(activity);
                } catch (Exception e) {
                    holder.onAdClosed();
                }
                Handler handler = this.mainHandler;
                handler.post(new DispatchTask4(this, activity, (byte) 14));
            } else {
                AdRequest request = new AdRequest.Builder().build();
                AtomicBoolean timedOut = new AtomicBoolean(false);
                // A zero value falls back to 15 seconds, and anything below 5 is raised to 5: 0
                // gives 15, 3 gives 5 and 20 gives 20. The delay is that many seconds times 1000,
                // for example 15000 ms.
                long firebaseLong = HelperUtils.getFirebaseLong("SPLASH_AD_OVER_TIME");
                if (0 != firebaseLong) {
                    limit = firebaseLong;
                } else {
                    limit = 15;
                }
                long timeoutSeconds = Math.max(5L, limit);
                ResultListener timeoutTask = new ResultListener(timedOut, timeoutSeconds, holder);
                mainHandler.postDelayed(timeoutTask, 1000 * timeoutSeconds);
                AppOpenAd.load(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", request, new AppOpenLoadCallback(this, timeoutTask, activity, timedOut, timeoutSeconds, holder));
            }
        } catch (Exception e) {
            holder.onAdClosed();
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    /**
     * Both started and resumed events overwrite currentActivity, so it holds the latest activity
     * to reach either state; none of these callbacks clears it.
     */
    @Override
    public final void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
