/*
 * Holds one process-wide set of user, device and server-config values, backed by MMKV stores. The
 * static instance is built when the class loads, and its constructor finds an application context
 * and opens the stores. loadFromDevice fills the device fields and reloads earlier config from the
 * "UserCache" store. applyConfig takes a server JSON reply, updates the same fields and writes
 * them back under the keys loadFromDevice reads. newGetBuilder and newPostForm call ensureInit
 * first, so their requests carry the device id, model, SDK level and version name even when
 * nothing was loaded explicitly.
 */
package com.daldato.cloneapp.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.ipc.CPluginManager;
import com.welrovex.chaos.tools.utils.StringUtils;
import com.welrovex.chaosapp.application.BLYApplication;
import com.welrovex.dkplat.DateUtils;
import unnamed.DeviceIdUtils;
import com.welrovex.dkplat.JSONUtils;
import com.welrovex.dkplat.SPUtils;
import com.daldato.cloneapp.net.GetBuilder;
import com.daldato.cloneapp.net.OkHttpUtils;
import com.daldato.cloneapp.net.PostFormBuilder;
import com.daldato.cloneapp.privacyspace.browser.utils.FirebaseRemote;
import com.tencent.mmkv.MMKV;

import java.io.File;

import org.json.JSONObject;

import ref.android.app.ActivityThread;

public class UserCache {
    /**
     * Set by a finished loadFromDevice or applyConfig; while it is false, ensureInit calls
     * loadFromDevice.
     */
    boolean loaded;
    boolean ivEnabled;
    int lastState;
    int versionCode;
    String versionName;
    String gpAuth;
    boolean sauEnabled;
    String imei;
    long expireTime;
    boolean newUser;
    String userAgent;
    String password;
    /**
     * Server time from the "st" config field, or the device clock when that field is absent; the
     * tip checks compare it with userCheckTime.
     */
    long lastSyncTime;
    long userCheckTime;
    boolean adsPaused;
    int adsFrequency;
    String iconConfig;
    long subsNextTime;
    long lastCheckTime;
    long lastUserInitTime;
    String bannerConfig;
    int iapLimit;
    int adType;
    boolean fcEnabled;
    int adLimit;
    String shareConfigText;
    boolean fkEnabled;
    /**
     * -1, like subsNextTime, means the last config had no "subs" object or nothing has been loaded
     * yet.
     */
    int subsType;
    /**
     * Starts at 0 here but defaults to 1 when a config reply lacks "jlgg"; isLogEnabled is true
     * only for 1.
     */
    int logFlag;
    boolean initialized = false;
    MMKV userStore = null;
    MMKV coreUpdateStore = null;
    boolean imageEnabled = true;
    String deviceModel;
    int sdkVersion;

    public UserCache() {
        gpAuth = "";
        adsPaused = false;
        newUser = false;
        lastSyncTime = System.currentTimeMillis();
        userCheckTime = 0L;
        lastState = -1;
        userStore = null;
        coreUpdateStore = null;
        subsType = -1;
        subsNextTime = -1L;
        shareConfigText = "";
        adsFrequency = 5;
        imageEnabled = true;
        lastCheckTime = System.currentTimeMillis();
        logFlag = 0;
        iapLimit = 50;
        // The stores below need a Context. The application is looked up first from the app class
        // and, if still null, by reflection on the current ActivityThread. If both lookups leave
        // it null, getFilesDir throws and the instance cannot be built.
        if (CRuntime.application == null) {
            CRuntime.application = BLYApplication.getApp();
        }
        if (CRuntime.application == null) {
            try {
                CRuntime.application = ActivityThread.mInitialApplication.get(ActivityThread.currentActivityThread.invoke());
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        // All MMKV data lives under files/mmkv. The two IDs give separate stores, and only
        // userStore is read or written elsewhere in this class.
        MMKV.initialize(new File(CRuntime.application.getFilesDir(), "mmkv").getAbsolutePath());
        userStore = MMKV.mmkvWithID("UserCache");
        coreUpdateStore = MMKV.mmkvWithID("CoreUpdateTip");
    }

    public boolean isInitialized() {
        return initialized;
    }
    
    public String getVersionName() {
        return versionName;
    }
    
    public int getVersionCode() {
        return versionCode;
    }
    
    /**
     * Runs ensureInit first so the device fields are set. A field that is still null is sent as
     * the text "null" because of the string concatenation, and the timestamp is taken fresh on
     * each call.
     */
    public GetBuilder newGetBuilder(final String url) {
        this.ensureInit(CRuntime.application);
        return (OkHttpUtils.newGetBuilder().url(url))
                .addParams("i", "" + this.imei)
                .addParams("d", "" + this.deviceModel)
                .addParams("c", "-1")
                .addParams("ao", "" + this.sdkVersion)
                .addParams("v", "" + this.versionName)
                .addParams("gp", "1")
                .addParams("timestamp", "" + System.currentTimeMillis());
    }

    public boolean isLoaded() {
        return loaded;
    }

    public static UserCache getInstance() {
        return instance;
    }

    /**
     * Created during class initialization, so the first use of UserCache runs the constructor and
     * opens the stores.
     */
    static UserCache instance = new UserCache();

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setFkEnabled(final boolean fkEnabled) {
        this.fkEnabled = fkEnabled;
    }

    /**
     * Same parameters as newGetBuilder, sent as form fields of a POST.
     */
    public PostFormBuilder newPostForm(final String url) {
        this.ensureInit(CRuntime.application);
        return (OkHttpUtils.newPostFormBuilder().url(url))
                .addParams("i", "" + this.imei)
                .addParams("d", "" + this.deviceModel)
                .addParams("c", "-1")
                .addParams("ao", "" + this.sdkVersion)
                .addParams("v", "" + this.versionName)
                .addParams("gp", "1")
                .addParams("timestamp", "" + System.currentTimeMillis());
    }

    public long getUserCheckTime() {
        return userCheckTime;
    }

    /**
     * Returns false if reading the JSON throws. Fields set before the failure keep their new
     * values, and the earlier apply() calls may already have stored part of them.
     */
    public boolean applyConfig(final JSONObject jsonObject) {
        try {
            final MMKV userStore = this.userStore;
            final SharedPreferences.Editor edit = userStore.edit();
            this.fcEnabled = (JSONUtils.getInt(jsonObject, "fc") > 0);
            this.fkEnabled = (JSONUtils.getInt(jsonObject, "fk") == 1);
            // Stored as "lst" so loadFromDevice can restore it after a restart.
            this.lastSyncTime = JSONUtils.optLong(jsonObject, "st", System.currentTimeMillis());
            edit.putLong("lst", this.lastSyncTime);
            this.userCheckTime = JSONUtils.optLong(jsonObject, "uct", 0L);
            edit.putLong("uct", this.userCheckTime);
            this.iapLimit = JSONUtils.optInt(jsonObject, "iap", 50);
            this.imageEnabled = (JSONUtils.optInt(jsonObject, "img", 1) == 1);
            edit.putInt("iap", this.iapLimit);
            edit.putBoolean("sau", sauEnabled);
            this.bannerConfig = JSONUtils.getString(jsonObject, "ba");
            edit.putString("BA", this.bannerConfig);
            this.ivEnabled = (JSONUtils.getInt(jsonObject, "iv") > 0);
            edit.putBoolean("IV", ivEnabled).apply();
            // Plugin debug logging follows the iv flag, as loadFromDevice also does at startup.
            CPluginManager.getInstance().setDebugLogging(ivEnabled);
            this.expireTime = JSONUtils.getLong(jsonObject, "et");
            edit.putLong("ET", expireTime).apply();
            newUser = (JSONUtils.getInt(jsonObject, "nu") == 1);
            userAgent = JSONUtils.getString(jsonObject, "ua");
            edit.putString("AN", userAgent).apply();
            password = JSONUtils.getString(jsonObject, "pw");
            edit.putString("AP", password).apply();

            // gpAuth is kept only in memory and never written to userStore, so after a restart it
            // stays empty until a reply brings a value.
            String nextGpAuth = JSONUtils.getString(jsonObject, "gpau");
            if (StringUtils.isNotEmpty(nextGpAuth)) {
                // If the new value is non-empty, overwrite the cache
                gpAuth = nextGpAuth;
            }
            // If the new value is empty, DO NOT update gpAuth, maintaining the old value.

            iconConfig = JSONUtils.getString(jsonObject, "ic");
            this.adType = JSONUtils.optInt(jsonObject, "at", 0);
            this.adLimit = JSONUtils.optInt(jsonObject, "ad", 5);
            logFlag = JSONUtils.optInt(jsonObject, "jlgg", 1);
            final JSONObject subsJson = JSONUtils.getJSONObject(jsonObject, "subs");
            // With a subs object, its tp and nt are stored, each -1 when missing. Without one,
            // both are reset to -1, which clears any earlier subscription.
            if (subsJson != null) {
                final int tp = JSONUtils.optInt(subsJson, "tp", -1);
                final long nt = JSONUtils.optLong(subsJson, "nt", -1L);
                this.subsType = tp;
                this.subsNextTime = nt;
                edit.putInt("SUBS_TP", tp);
                edit.putLong("SUBS_NT", nt);
            }
            else {
                this.subsType = -1;
                this.subsNextTime = -1L;
                edit.putInt("SUBS_TP", -1);
                edit.putLong("SUBS_NT", -1L);
            }
            edit.putLong("LAST_USER_INIT_TIME", System.currentTimeMillis());
            // The assignment inside putInt sets adsFrequency from "afreq" (default 5) and stores
            // the same value as ADS_FREQ.
            edit.putInt("ADS_FREQ", this.adsFrequency = JSONUtils.optInt(jsonObject, "afreq", 5));
            this.loaded = true;
            this.initialized = true;
            // commit writes synchronously and flushes whatever is still pending on the editor,
            // including LAST_USER_INIT_TIME.
            edit.commit();
            return true;
        }
        catch (Exception ex) {
            Log.e("IMEIUtils", "exception ", ex);
            return false;
        }
    }

    /** Set once the user has sent download feedback; kept for this run only, like adsPaused. */
    public boolean feedbackSent;

    public void setFeedbackSent(final boolean feedbackSent) {
        this.feedbackSent = feedbackSent;
    }

    public void setAdsPaused(final boolean adsPaused) {
        this.adsPaused = adsPaused;
    }

    public long getLastCheckTime() {
        return lastCheckTime;
    }

    public int getIapLimit() {
        return iapLimit;
    }

    public void setFcEnabled(final boolean fcEnabled) {
        this.fcEnabled = fcEnabled;
    }

    public void setLastCheckTime(final long lastCheckTime) {
        this.lastCheckTime = lastCheckTime;
    }

    public boolean isImageEnabled() {
        return imageEnabled;
    }

    public MMKV getUserStore() {
        return userStore;
    }

    public int getSubsType() {
        return subsType;
    }

    public boolean isLogEnabled() {
        return logFlag == 1;
    }

    public boolean isFkEnabled() {
        return fkEnabled;
    }

    public boolean isFcEnabled() {
        return fcEnabled;
    }

    /**
     * True when iv is off and the server time is at least the configured hours past userCheckTime.
     * For example, with 24 hours the gap must reach 24 × 3,600,000 = 86,400,000 ms. The formatted
     * strings play no part in the result.
     */
    public boolean isFirstTipDue() {
        DateUtils.format(userCheckTime + FirebaseRemote.getFirstTipHours() * 60L * 60L * 1000L, "yyyy-MM-dd HH:mm");
        DateUtils.format(userCheckTime, "yyyy-MM-dd HH:mm");
        return !this.isIvEnabled() && this.lastSyncTime - this.userCheckTime >= FirebaseRemote.getFirstTipHours() * 60L * 60L * 1000L;
    }

    public boolean isIvEnabled() {
        return ivEnabled;
    }

    public String getImei() {
        return imei;
    }

    /**
     * imei is read before the try, so it is set even when the package lookup fails. On failure
     * loaded stays false, and the next ensureInit tries again. Flag 128 is
     * PackageManager.GET_META_DATA.
     */
    public void loadFromDevice(final Context context) {
        imei = DeviceIdUtils.getDeviceId(context);
        try {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 128);
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
            deviceModel = Build.MANUFACTURER + "/" + Build.MODEL;
            sdkVersion = Build.VERSION.SDK_INT;
            ivEnabled = userStore.getBoolean("IV", false);
            CPluginManager.getInstance().setDebugLogging(ivEnabled);
            expireTime = userStore.getLong("ET", 0L);
            userAgent = userStore.getString("AN", "");
            password = userStore.getString("AP", "");
            lastUserInitTime = userStore.getLong("LAST_USER_INIT_TIME", 0L);
            bannerConfig = userStore.getString("BA", "");
            subsType = userStore.getInt("SUBS_TP", -1);
            subsNextTime = userStore.getLong("SUBS_NT", -1L);
            sauEnabled = userStore.getBoolean("sau", false);
            iapLimit = userStore.getInt("iap", 50);
            adsFrequency = userStore.getInt("ADS_FREQ", 5);
            lastSyncTime = userStore.getLong("lst", System.currentTimeMillis());
            userCheckTime = userStore.getLong("uct", 0L);
            // A stored sync time more than 24 hours old is replaced by now. A value from 30 hours
            // ago, for example, becomes the current time, which widens the gap the tip checks
            // measure.
            if (lastSyncTime < System.currentTimeMillis() - 24L * 60L * 60L * 1000L) {
                lastSyncTime = System.currentTimeMillis();
            }
            // The share text comes from SPUtils, not from userStore, and an empty stored value
            // leaves the current text in place.
            final String shareText = SPUtils.getString("SP_LAST_SHARE_CFG_TXT");
            if (StringUtils.isNotEmpty(shareText)) {
                shareConfigText = shareText;
            }
            loaded = true;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads into the shared instance rather than into this object. After a successful load, or
     * after applyConfig, it does nothing.
     */
    public void ensureInit(final Context context) {
        if (!loaded) {
            getInstance().loadFromDevice(context);
        }
    }

    public String getGpAuth() {
        return gpAuth;
    }

    public void setShareConfigText(final String shareConfigText) {
        this.shareConfigText = shareConfigText;
    }

    /**
     * Same test as isFirstTipDue, using the second-tip hours.
     */
    public boolean isSecondTipDue() {
        DateUtils.format(userCheckTime + FirebaseRemote.getSecondTipHours() * 60L * 60L * 1000L, "yyyy-MM-dd HH:mm");
        DateUtils.format(userCheckTime, "yyyy-MM-dd HH:mm");
        return !this.isIvEnabled() && this.lastSyncTime - this.userCheckTime >= FirebaseRemote.getSecondTipHours() * 60L * 60L * 1000L;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public long getLastUserInitTime() {
        return lastUserInitTime;
    }

    public String getShareConfigText() {
        return shareConfigText;
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }
}
