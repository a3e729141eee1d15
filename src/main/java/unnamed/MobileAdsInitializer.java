/*
 * Runs the ads library's one-time initialization and tracks a status per adapter name. The
 * constructor records the start time and seeds a not-yet-successful status for the MobileAds
 * entry. initialize does one of two things. If an experiment flag, a client jar version below the
 * configured minimum, or a false enabled field rules initialization out, it completes initPromise
 * with false at once. Otherwise, under the object lock, it starts the config loader, registers an
 * InitCallback, schedules a timeout and attaches a SettingsCallback to the settings future.
 * getStatuses returns copies of the recorded statuses.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.zzt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class MobileAdsInitializer {
    public final AdRequestManager adRequestManager;
    public final Context context;
    /**
     * When false, initialize takes the early failure path.
     */
    public boolean enabled = true;
    public final WeakReference contextRef;
    public final Executor executor;
    public final ScheduledExecutorService scheduler;
    public final AdConfigValue listenerExecutor;
    public final ConfigLoader configLoader;
    public final VersionInfoParcel versionInfo;
    public final ActionRecorder recorder;
    public final ConfigCache configCache;
    public final long initStartTime;
    /**
     * Set by either path of initialize, so neither path runs a second time.
     */
    public boolean initialized = false;
    public boolean initFailed = false;
    public boolean started = false;
    /**
     * Completed with false on the failure path. An InitCallback listener is registered on it on
     * the normal path.
     */
    public final ResultPromise initPromise = new ResultPromise();
    /**
     * Keyed by adapter name, so adding a status for an existing name replaces the earlier entry.
     */
    public final ConcurrentHashMap statuses = new ConcurrentHashMap();

    public MobileAdsInitializer(Executor executor, Context context, WeakReference weakReference, AdConfigValue adConfigValue, AdRequestManager adRequestManager, ScheduledExecutorService scheduledExecutorService, ConfigLoader configLoader, VersionInfoParcel versionInfoParcel, ActionRecorder actionRecorder, ConfigCache configCache) {
        this.adRequestManager = adRequestManager;
        this.context = context;
        this.contextRef = weakReference;
        this.listenerExecutor = adConfigValue;
        this.scheduler = scheduledExecutorService;
        this.executor = executor;
        this.configLoader = configLoader;
        this.versionInfo = versionInfoParcel;
        this.recorder = actionRecorder;
        this.configCache = configCache;
        ((ClockProvider) zzt.zzk()).getClass();
        // elapsedRealtime is monotonic and counts deep sleep, so elapsed init time is unaffected
        // by wall-clock changes.
        this.initStartTime = SystemClock.elapsedRealtime();
        addStatus(0, "com.google.android.gms.ads.MobileAds", "", false);
    }

    public final void initialize() {
        // Any one of these three conditions selects the failure path.
        if (((Boolean) ExperimentFlags.INSTANCE.get()).booleanValue() || this.versionInfo.clientJarVersion < ((Integer) zzba.zzc().a(AdConfigKeys.MIN_CLIENT_JAR_VERSION)).intValue() || !this.enabled) {
            if (this.initialized) {
                return;
            }
            // Replaces the constructor's seed entry for the same name, since the map is keyed by
            // name.
            addStatus(0, "com.google.android.gms.ads.MobileAds", "", true);
            this.initPromise.complete(Boolean.FALSE);
            this.initialized = true;
            this.initFailed = true;
            return;
        }
        // An unlocked check skips the lock once initialized. The re-check inside the lock keeps
        // two racing callers from both starting.
        if (this.initialized) {
            return;
        }
        synchronized (this) {
            if (!this.initialized) {
                this.configLoader.start();
                this.recorder.addEnd();
                this.initPromise.addListener(new InitCallback(this, (byte) 0), this.listenerExecutor);
                // Set before the settings future is fetched, so any later call returns at one of
                // the initialized checks.
                this.initialized = true;
                CreativeData settingsFuture = getSettingsFuture();
                ScheduledExecutorService scheduledExecutorService = this.scheduler;
                InitCallback timeoutCallback = new InitCallback(this, (byte) 1);
                // Timeout in seconds, read from config. The timeout callback is scheduled on every
                // normal-path run, whether or not settings arrive first.
                long longValue = ((Long) zzba.zzc().a(AdConfigKeys.INIT_TIMEOUT_SECONDS)).longValue();
                scheduledExecutorService.schedule(timeoutCallback, longValue, TimeUnit.SECONDS);
                SettingsCallback settingsCallback = new SettingsCallback(this);
                settingsFuture.addListener(new FutureCallbackRunner(settingsFuture, settingsCallback, (byte) 0), this.listenerExecutor);
            }
        }
    }

    public final ArrayList getStatuses() {
        ArrayList arrayList = new ArrayList();
        ConcurrentHashMap concurrentHashMap = this.statuses;
        // Each returned InitStatus is a new object, so changes to the list's items leave the
        // stored entries untouched.
        for (Object key : concurrentHashMap.keySet()) {
            String adapterName = (String) key;
            InitStatus initStatus = (InitStatus) concurrentHashMap.get(adapterName);
            arrayList.add(new InitStatus(initStatus.status, adapterName, initStatus.description, initStatus.success));
        }
        return arrayList;
    }

    /**
     * Returns an already-completed future when a non-empty settings string is cached. Otherwise it
     * returns a promise handed to zzk inside a StatusCallback.
     */
    public final synchronized CreativeData getSettingsFuture() {
        String e = zzt.zzh().g().zzi().e;
        if (!TextUtils.isEmpty(e)) {
            return Preconditions5.immediateFuture(e);
        }
        ResultPromise resultPromise = new ResultPromise();
        zzt.zzh().g().zzk(new StatusCallback(this, resultPromise, (byte) 7));
        return resultPromise;
    }

    public final void addStatus(final int status, final String name, final String description, boolean success) {
        this.statuses.put(name, new InitStatus(status, name, description, success));
    }
}
