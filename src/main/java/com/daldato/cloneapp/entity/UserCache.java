package com.daldato.cloneapp.entity;

import com.daldato.cloneapp.net.GetBuilder;
import com.daldato.cloneapp.net.OkHttpUtils;
import com.daldato.cloneapp.net.PostFormBuilder;
import com.daldato.cloneapp.privacyspace.browser.utils.FirebaseRemote;
import com.welrovex.chaos.os.CRuntime;

import unnamed.AppConfig;
import unnamed.Prefs;

/**
 * Older name of the device identity / server settings holder. The current app keeps those in
 * {@link AppConfig} (filled from the "UserCache" MMKV store and the server's config answer);
 * this class now reads through to it so the browser and ad code that still call UserCache see
 * the same values. (The original copy, with its own MMKV mirror, is not built.)
 */
public class UserCache {
    private static final UserCache INSTANCE = new UserCache();

    public static UserCache getInstance() {
        return INSTANCE;
    }

    private static AppConfig config() {
        AppConfig c = AppConfig.getInstance();
        c.ensureInit(CRuntime.appContext);
        return c;
    }

    public boolean isLoaded() {
        return config().loaded;
    }

    public boolean isInitialized() {
        return config().initialized;
    }

    public String getImei() {
        return config().deviceId;
    }

    public String getDeviceModel() {
        return config().deviceModel;
    }

    public String getVersionName() {
        return config().appVersionName;
    }

    public int getVersionCode() {
        return config().versionCode;
    }

    public String getUserAgent() {
        return config().userAgent;
    }

    public long getExpireTime() {
        return config().expireTime;
    }

    public long getLastUserInitTime() {
        return config().lastUserInitTime;
    }

    /** Server flag "iv": while set, the tip / ad prompts below stay off. */
    public boolean isIvEnabled() {
        return config().isNewUser;
    }

    public boolean isFcEnabled() {
        return config().frequencyCapEnabled;
    }

    public boolean isFkEnabled() {
        return config().featureKillSwitch;
    }

    /** Whether ads may be shown now (same rule as the main screen's). */
    public boolean isShowAds() {
        return config().isAdEnabled();
    }

    /**
     * True once the last server time is at least getFirstTipHours() hours past the user's creation
     * time, and never while the "iv" flag is set.
     */
    public boolean isFirstTipDue() {
        return tipDue(FirebaseRemote.getFirstTipHours());
    }

    /** Same rule as isFirstTipDue, with the second-tip hour threshold. */
    public boolean isSecondTipDue() {
        return tipDue(FirebaseRemote.getSecondTipHours());
    }

    private boolean tipDue(long hours) {
        AppConfig c = config();
        return !c.isNewUser && c.lastSeenTime - c.userCreatedTime >= hours * 60L * 60L * 1000L;
    }

    /** Records that the user sent feedback (read back by the user centre's feedback entry). */
    public void setFeedbackSent(boolean sent) {
        AppConfig.getInstance().hasFeedbackHistory = sent;
        Prefs.putInt(sent ? 1 : 0, "HAS_FEEDBACK");
    }

    /**
     * A GET to the given address carrying the identity parameters: i (device id), d (model),
     * c (-1), ao (SDK level), v (version name), gp (1), timestamp. Missing values go out as "null".
     */
    public GetBuilder newGetBuilder(String url) {
        AppConfig c = config();
        return OkHttpUtils.get().url(url)
                .addParams("i", "" + c.deviceId)
                .addParams("d", "" + c.deviceModel)
                .addParams("c", "-1")
                .addParams("ao", "" + c.sdkVersion)
                .addParams("v", "" + c.appVersionName)
                .addParams("gp", "1")
                .addParams("timestamp", "" + System.currentTimeMillis());
    }

    /** A form POST with the same identity parameters as newGetBuilder. */
    public PostFormBuilder newPostForm(String url) {
        AppConfig c = config();
        return OkHttpUtils.post().url(url)
                .addParams("i", "" + c.deviceId)
                .addParams("d", "" + c.deviceModel)
                .addParams("c", "-1")
                .addParams("ao", "" + c.sdkVersion)
                .addParams("v", "" + c.appVersionName)
                .addParams("gp", "1")
                .addParams("timestamp", "" + System.currentTimeMillis());
    }

    public PostFormBuilder postForm(String url) {
        return newPostForm(url);
    }
}
