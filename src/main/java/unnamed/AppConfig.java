package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaosapp.application.BLYApplication;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

/**
 * Singleton holding the user configuration received from the server. Values are cached
 * in the MMKV store {@code "UserCache"} and read back by {@link #loadLocalCache(Context)}.
 */
public final class AppConfig {

    /** Singleton instance, created by the static initializer. */
    public static final AppConfig INSTANCE;

    // =========================================================================
    // ---- Device / app identity ----------------------------------------------
    // =========================================================================

    /** Device identifier obtained from {@link DeviceIdUtils}; sent as {@code i}. */
    public String deviceId;

    /** App {@code versionCode} as reported by PackageManager. */
    public int versionCode;

    /** App version name as reported by PackageManager; sent as {@code v}. */
    public String appVersionName;

    /**
     * Device model string built as {@code Build.MANUFACTURER + "/" + Build.MODEL}.
     * Used as the {@code d} query parameter.
     */
    public String deviceModel;

    /** {@link Build.VERSION#SDK_INT} cached at init time; sent as {@code ao}. */
    public int sdkVersion;

    // =========================================================================
    // ---- User status --------------------------------------------------------
    // =========================================================================

    /** {@code true} once a server response has been successfully applied. */
    public boolean loaded;

    /** {@code true} once the local cache was read or a server response was applied. */
    public boolean initialized;

    /**
     * Server flag {@code iv} (set when the value is positive), cached under {@code "IV"}.
     * While set, the new-user ad checks return {@code false}.
     */
    public boolean isNewUser;

    /** Server value {@code gpau}; only replaced when the server returns a non-empty value. */
    public String gpAuth = "";

    /**
     * Server value {@code et}, cached under {@code "ET"}.
     * {@code -1} when the response carries no value.
     */
    public long expireTime;

    // =========================================================================
    // ---- Ad / display scheduling fields -------------------------------------
    // =========================================================================

    /**
     * Server value {@code st}, cached under {@code "lst"}. Compared against
     * {@link #userCreatedTime} by the new-user ad checks. Reset to the current time
     * when the cached value is more than 24 hours old.
     */
    public long lastSeenTime = System.currentTimeMillis();

    /** Server value {@code uct}, cached under {@code "uct"}. Defaults to {@code 0}. */
    public long userCreatedTime = 0L;

    /** Server value {@code iap}, cached under {@code "iap"}. Defaults to {@code 50}. */
    public int interstitialLimit = 50;

    /** {@code true} when the server value {@code fk} equals {@code 1}. */
    public boolean featureKillSwitch;

    /** {@code true} when the server value {@code fc} is positive. */
    public boolean frequencyCapEnabled;

    // =========================================================================
    // ---- Subscription fields ------------------------------------------------
    // =========================================================================

    /** {@code true} when the server value {@code isi} equals {@code 1}. */
    public boolean isSubscribed;

    /**
     * Subscription type {@code subs.tp} from the server, cached under {@code "SUBS_TP"}.
     * {@code -1} when absent.
     */
    public int subscriptionType = -1;

    /**
     * Subscription value {@code subs.nt} from the server, cached under {@code "SUBS_NT"}.
     * {@code -1} when absent.
     */
    public long subscriptionExpireTime = -1L;

    /** Preference key of the cached share-config text. */
    private static final String SP_KEY_SHARE_CFG_TXT = "SP_LAST_SHARE_CFG_TXT";

    /** Share-config text read from {@link Prefs} at load time when non-empty. */
    public String shareConfigText = "";
    /** The user has sent feedback before (so the user centre opens the list), and a reply is unread. */
    public boolean hasFeedbackHistory;
    /** The init config of the last answer ("ic"); empty until the server has answered. */
    public String initConfig = "";
    /** The theme the web pages are shown in, and the address of the events page. */
    public String appTheme = "";
    public String activityCenterUrl = "";
    public boolean hasNewFeedback;

    /** {@code true} when the server value {@code img} equals {@code 1}; defaults to {@code true}. */
    public boolean imgEnabled = true;

    /** Time stored under {@code "LAST_USER_INIT_TIME"} when a server response is applied. */
    public long lastUserInitTime;

    /** Server value {@code jlgg}; {@code 1} when the response carries no value. */
    public int jlggLevel = 0;

    // =========================================================================
    // ---- Misc ---------------------------------------------------------------
    // =========================================================================

    /**
     * Cached under {@code "sau"}. A server response writes the current value back
     * without changing it.
     */
    public boolean skipAppUpdate;

    /** Server value {@code ua}, cached under {@code "AN"}. */
    public String userAgent;

    /**
     * Server value {@code soff}. When it changes, {@link DialogUtils} is reset and,
     * for a non-empty value, initialized again.
     */
    public String suppressConfig = "";

    // =========================================================================
    // ---- MMKV store ---------------------------------------------------------
    // =========================================================================

    /** MMKV store {@code "UserCache"} used as the key-value cache. */
    public MMKV userCacheStore = null;

    /*
     * Creates the singleton and opens the MMKV store.
     *
     * Context resolution order:
     *   1. CRuntime.appContext if already set.
     *   2. BLYApplication.instance.
     *   3. ActivityThread.currentActivityThread() -> mInitialApplication via reflection.
     *
     * The MMKV root directory is <filesDir>/mmkv and the store ID is "UserCache".
     */
    static {
        // The instance is fully populated and its store opened before it is published through
        // INSTANCE at the end of this block.
        AppConfig tmp = new AppConfig();
        tmp.loaded      = false;   // no server response yet
        tmp.lastSeenTime    = System.currentTimeMillis();
        tmp.userCreatedTime = 0L;
        tmp.userCacheStore  = null;
        tmp.isSubscribed    = false;
        tmp.suppressConfig  = "";
        tmp.subscriptionType   = -1;
        tmp.subscriptionExpireTime = -1L;
        tmp.shareConfigText = "";
        tmp.imgEnabled      = true;
        System.currentTimeMillis();
        tmp.jlggLevel    = 0;
        tmp.interstitialLimit = 50;

        // -- Resolve Context ---------------------------------------------
        Context ctx = CRuntime.appContext;
        // CRuntime.appContext takes precedence. Otherwise the application instance is written back
        // to it, so later callers of CRuntime.appContext see the same context.
        if (ctx == null) {
            ctx = BLYApplication.instance;
            CRuntime.appContext = ctx;
        }
        // Reflection is tried only when both earlier sources are null. A failure is only printed
        // and ctx stays null.
        if (ctx == null) {
            // Last resort: grab the initial Application via ActivityThread reflection.
            try {
                ctx = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                CRuntime.appContext = ctx;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // -- Open MMKV store --------------------------------------------------
        File storeDir = new File(ctx.getFilesDir(), "mmkv");
        // MMKV.initialize must run before any mmkvWithID call, so the stores opened below depend
        // on this order.
        MMKV.initialize(storeDir.getAbsolutePath());
        tmp.userCacheStore = MMKV.mmkvWithID("UserCache");

        MMKV.mmkvWithID("CoreUpdateTip");

        // Assigned last, so INSTANCE is only set once userCacheStore is open.
        INSTANCE      = tmp;
    }

    /**
     * Ensures the AppConfig singleton is ready to use.
     *
     * <p>If the singleton has already been initialized this call is a no-op.
     * Otherwise {@link #loadLocalCache(Context)} is called to populate the fields
     * from the MMKV store.
     */
    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** The stored app-lock password (as stored: encoded), "" when none is set. */
    public final String getLockPassword() {
        return ServiceLocator.get().getAppPwd();
    }

    public final void ensureInit(Context ctx) {
        // initialized becomes true only after a load or server apply completes without an
        // exception. A failed load is therefore retried on the next call.
        if (!initialized) {
            INSTANCE.loadLocalCache(ctx);
        }
    }

    /**
     * Constructs a request pre-populated with the standard identity parameters:
     * <ul>
     *   <li>{@code i}   – device ID</li>
     *   <li>{@code d}   – device model</li>
     *   <li>{@code c}   – fixed {@code "-1"}</li>
     *   <li>{@code ao}  – SDK version</li>
     *   <li>{@code v}   – app version name</li>
     *   <li>{@code gp}  – fixed {@code "1"}</li>
     *   <li>{@code ts}  – current epoch milliseconds</li>
     * </ul>
     *
     * @param path request path.
     * @return     the pre-populated {@link HttpRequest}.
     */
    public final HttpRequest createEventRequest(String path) {
        // Ensure identity fields are populated.
        ensureInit(CRuntime.appContext);

        HttpClient client = HttpClientHolder.client;

        // The constructor byte (0 here, 1 in createStatRequest) is the only difference between the
        // two builders. The parameters are identical.
        HttpRequest request = new HttpRequest((byte) 0);
        request.path = path;

        Map q = request.params;
        // The "" + prefix turns a null field into the text "null" rather than putting a null map
        // value.
        q.put("i",  "" + deviceId);
        q.put("d",  "" + deviceModel);
        q.put("c",  "-1");
        q.put("ao", String.valueOf(sdkVersion));
        q.put("v",  "" + appVersionName);
        q.put("gp", "1");
        // The timestamp is taken per call, so two requests built from the same state still differ
        // in ts.
        q.put("ts", String.valueOf(System.currentTimeMillis()));
        return request;
    }

    /**
     * Reads the locally persisted configuration values from the MMKV store into the
     * singleton's fields, together with the package and device information.
     *
     * @param ctx context used to read package info and the device identifier.
     */
    public final void loadLocalCache(Context ctx) {
        hasFeedbackHistory = Prefs.getInt("HAS_FEEDBACK", 0) == 1;
        // The MMKV store is read through the SharedPreferences interface.
        SharedPreferences store = userCacheStore;

        // This runs outside the try, so an exception here reaches the caller and leaves
        // initialized false.
        deviceId = DeviceIdUtils.getDeviceId(ctx);

        try {
            // Any exception from here on is caught below. Fields assigned before it keep their new
            // values, and initialized stays false.
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            versionCode     = pi.versionCode;
            appVersionName  = pi.versionName;
            deviceModel     = Build.MANUFACTURER + "/" + Build.MODEL;
            sdkVersion      = Build.VERSION.SDK_INT;

            // Load the cached flag and pass it to the core service.
            isNewUser = store.getBoolean("IV", false);
            // A failure to reach the core service is only printed, and loading continues.
            ServiceConnector connector = ServiceHolder.getConnector();
            try {
                ((IChaosManager) connector.getService()).setSilent(isNewUser);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // ET defaults to 0 here, whereas applyServerConfig stores -1 when the response has no
            // "et".
            expireTime     = store.getLong("ET", 0L);
            userAgent      = store.getString("AN",  "");
            store.getString("AP", "");
            lastUserInitTime = store.getLong("LAST_USER_INIT_TIME", 0L);
            store.getString("BA", "");
            subscriptionType       = store.getInt("SUBS_TP", -1);
            subscriptionExpireTime = store.getLong("SUBS_NT", -1L);
            skipAppUpdate  = store.getBoolean("sau", false);
            interstitialLimit   = store.getInt("iap", 50);
            store.getInt("ADS_FREQ", 5);
            lastSeenTime    = store.getLong("lst", System.currentTimeMillis());
            userCreatedTime = store.getLong("uct", 0L);

            // If lastSeenTime is more than 24 hours in the past, treat it as "now".
            if (lastSeenTime < System.currentTimeMillis() - 86_400_000L) {
                // For example, a cached lst from 25 hours ago becomes now, while one from 23 hours
                // ago is kept.
                lastSeenTime = System.currentTimeMillis();
            }

            // Load the cached share-config text.
            String cachedShareCfg = Prefs.getString(SP_KEY_SHARE_CFG_TXT);
            // An empty cached text leaves the current shareConfigText unchanged.
            if (StringUtils.isNotEmpty(cachedShareCfg)) {
                shareConfigText = cachedShareCfg;
            }

            // Set only when every read above succeeded.
            initialized = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a server response to the singleton's fields and persists them in
     * {@link #userCacheStore}. Absent values fall back to their defaults.
     *
     * @param resp parsed server response; may be {@code null}.
     */
    public final void applyServerConfig(JSONObject resp) {
        try {

        // The same store object serves as the editor.
        SharedPreferences.Editor edit = userCacheStore;

            // Frequency cap: positive server value enables it.
            int fcVal = ToastUtil2.getInt(resp, "fc");
            frequencyCapEnabled = (fcVal > 0);

            // Kill switch: active when the server value equals 1.
            int fkVal = ToastUtil2.getInt(resp, "fk");
            featureKillSwitch = (fkVal == 1);

            // Timestamps — fall back to current time or 0 when absent.
            lastSeenTime    = ToastUtil2.getLong(resp, "st", System.currentTimeMillis());
            // lst is always written. A response without "st" stores the current time.
            edit.putLong("lst", lastSeenTime);
            userCreatedTime = ToastUtil2.getLong(resp, "uct", 0L);
            edit.putLong("uct", userCreatedTime);

            // Interstitial frequency cap.
            interstitialLimit = ToastUtil2.getIntOrDefault(resp, "iap", 50);

            // Image loading toggle.
            imgEnabled = ToastUtil2.getIntOrDefault(resp, "img", 1) == 1;
            // The result of img is kept only in the field and not persisted. For example, an
            // absent img uses default 1, so images are enabled.
            edit.putInt("iap", interstitialLimit);

            // The cached skip-update flag is written back unchanged.
            edit.putBoolean("sau", skipAppUpdate);
            edit.putString("BA",  ToastUtil2.getString(resp, "ba"));

            int ivVal = ToastUtil2.getInt(resp, "iv");
            isNewUser = (ivVal > 0);
            // IV is persisted before the core service is told about the flag.
            edit.putBoolean("IV", isNewUser).apply();

            // Pass the flag to the core service.
            ServiceConnector connector = ServiceHolder.getConnector();
            // A failure to reach the core service is only printed, and the remaining fields are
            // still applied.
            try {
                ((IChaosManager) connector.getService()).setSilent(isNewUser);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Expire time — -1 when absent or unreadable, otherwise raw server value.
            long rawExpire;
            // A null response, a missing "et", or an "et" that cannot be read as a long all give
            // -1. That -1 replaces any earlier expireTime.
            if (resp != null && resp.has("et")) {
                try {
                    rawExpire = resp.getLong("et");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    rawExpire = -1L;
                }
            } else {
                rawExpire = -1L;
            }
            expireTime = rawExpire;
            edit.putLong("ET", rawExpire).apply();

            ToastUtil2.getInt(resp, "nu");

            // User-Agent — persisted to the local store.
            String ua = ToastUtil2.getString(resp, "ua");
            // Replaced unconditionally, unlike gpAuth below.
            userAgent = ua;
            edit.putString("AN", ua).apply();

            String pw = ToastUtil2.getString(resp, "pw");
            edit.putString("AP", pw).apply();

            // Only overwrite when the server returns a non-empty value.
            String gpauVal = ToastUtil2.getString(resp, "gpau");
            // gpAuth is kept only in memory, and an empty server value keeps the previous one.
            if (StringUtils.isNotEmpty(gpauVal)) {
                gpAuth = gpauVal;
            }

            // Suppression config.
            String soff = ToastUtil2.getString(resp, "soff");
            // Null is normalized to "" so that null and empty compare equal and never trigger a
            // reset on their own.
            if (soff == null) soff = "";
            // The reset happens only on a change. A change from non-empty to empty resets without
            // re-initializing.
            if (!soff.equals(suppressConfig)) {
                suppressConfig = soff;
                // Reset the dialog helper and, if there is data, re-initialize it.
                DialogUtils.reset();
                if (StringUtils.isNotEmpty(soff)) {
                    DialogUtils.init(CRuntime.appContext);
                }
            }

            // Other server flags.
            initConfig = ToastUtil2.getString(resp, "ic");
            ToastUtil2.getIntOrDefault(resp, "at", 0);
            boolean isi = ToastUtil2.getIntOrDefault(resp, "isi", 0) == 1;
            // Only exactly 1 sets the flag, so a value of 2 gives false.
            isSubscribed = isi;
            ToastUtil2.getIntOrDefault(resp, "ad", 5);

            // JLGG level.
            jlggLevel = ToastUtil2.getIntOrDefault(resp, "jlgg", 1);

            // Subscription object.
            JSONObject subs = null;
            // A "subs" entry that is not an object is printed and treated as absent.
            if (resp != null && resp.has("subs")) {
                try {
                    subs = resp.getJSONObject("subs");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            int subTp = -1;
            long subNt = -1L;
            if (subs != null) {
                subTp  = ToastUtil2.getIntOrDefault(subs, "tp", -1);
                subNt  = ToastUtil2.getLong(subs, "nt", -1L);
            }
            // Both values are overwritten on every response. A response without subs stores -1 for
            // both.
            subscriptionType = subTp;
            subscriptionExpireTime = subNt;
            edit.putInt("SUBS_TP", subTp);
            edit.putLong("SUBS_NT", subNt);

            // Persist timestamps.
            edit.putLong("LAST_USER_INIT_TIME", System.currentTimeMillis());
            // ADS_FREQ defaults to 5 when "afreq" is absent.
            edit.putInt("ADS_FREQ", ToastUtil2.getIntOrDefault(resp, "afreq", 5));

            // These flags are set only after every field above was applied.
            loaded      = true;
            initialized = true;

            // The earlier apply() calls already persisted IV, ET, AN and AP before this final
            // commit.
            edit.commit();

        } catch (Exception ex) {
            // On an exception, fields assigned before the failing step keep their new values, and
            // loaded stays false.
            Log.e("IMEIUtils", "exception ", ex);
        }
    }

    // =========================================================================
    // ---- New-user ad scheduling predicates ----------------------------------
    // =========================================================================

    /**
     * Returns {@code true} when {@link #isNewUser} is not set and the time between
     * {@link #userCreatedTime} and {@link #lastSeenTime} reaches the configured
     * number of hours ({@code SPLASH_AD_NEW_USER}, 1 hour when unset).
     */
    public final boolean isSplashAdDue() {
        // The new-user flag suppresses the ad regardless of elapsed time.
        if (isNewUser) return false;
        // If userCreatedTime is later than lastSeenTime, elapsed is negative and the check fails.
        long elapsed = lastSeenTime - userCreatedTime;
        long threshold = HelperUtils.getFirebaseLong("SPLASH_AD_NEW_USER"); // hours
        // A value of 0 means unset. For example, 0 becomes 1 hour, i.e. 3_600_000 ms, and 3
        // becomes 10_800_000 ms.
        if (threshold == 0L) threshold = 1L;
        // With userCreatedTime at its default 0 and lastSeenTime at now, elapsed is the whole
        // epoch time and the check passes.
        return elapsed >= threshold * 3_600_000L;
    }

    /**
     * Returns {@code true} when {@link #isNewUser} is not set and the time between
     * {@link #userCreatedTime} and {@link #lastSeenTime} reaches the configured
     * number of hours ({@code OTHER_AD_NEW_USER}, 24 hours when unset).
     */
    public final boolean isOtherAdDue() {
        if (isNewUser) return false;
        long elapsed = lastSeenTime - userCreatedTime;
        long threshold = HelperUtils.getFirebaseLong("OTHER_AD_NEW_USER"); // hours
        // Unset means 24 hours, i.e. 86_400_000 ms.
        if (threshold == 0L) threshold = 24L;
        return elapsed >= threshold * 3_600_000L;
    }

    /**
     * Constructs an {@link HttpRequest} populated with the same identity parameters
     * as {@link #createEventRequest}, including the current epoch-millisecond timestamp.
     *
     * @param path request path.
     * @return the pre-populated {@link HttpRequest}.
     */
    public final HttpRequest newRequest(String path) {
        return createEventRequest(path);
    }

    public final HttpRequest newGetRequest(String path) {
        return createEventRequest(path);
    }

    /** A form POST with the same identity parameters. */
    public final HttpRequest newPostRequest(String path) {
        return createStatRequest(path);
    }

    public final boolean isAdEnabled() {
        return isOtherAdDue();
    }

    public final HttpRequest createStatRequest(String path) {
        // ---- Ensure identity fields are populated ---------------------------
        ensureInit(CRuntime.appContext);

        HttpClient client = HttpClientHolder.client;

        HttpRequest request = new HttpRequest((byte) 1);
        request.path = path;

        Map q = request.params;
        q.put("i",  "" + deviceId);
        q.put("d",  "" + deviceModel);
        q.put("c",  "-1");
        q.put("ao", String.valueOf(sdkVersion));
        q.put("v",  "" + appVersionName);
        q.put("gp", "1");
        q.put("ts", String.valueOf(System.currentTimeMillis()));
        return request;
    }

    /** Result of the first network check (null until checked); later requests reuse it. */
    public static Boolean cachedNetworkFlag;

    /** Whether the device has a connected network (ConnectivityManager's active network). */
    public static boolean checkNetworkAvailable(Context ctx) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        android.net.NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Same as {@link #createStatRequest}, adding {@code ng=1} when the cached check fails. */
    public final HttpRequest createRequestWithNetworkFlag(String path) {
        // Includes ensureInit through createStatRequest.
        HttpRequest request = createStatRequest(path);
        Boolean available = cachedNetworkFlag;
        // Null means not yet checked. After the first check the result is cached, so later calls
        // never re-check.
        if (available == null) {
            boolean result;
            try {
                result = checkNetworkAvailable(CRuntime.appContext);
            } catch (Throwable t) {
                t.toString();
                // Any Throwable counts as unavailable, and that false is cached too.
                result = false;
            }
            cachedNetworkFlag = result;
            available = result;
        }
        // ng is added only when unavailable and is otherwise absent.
        if (!available) {
            request.params.put("ng", "1");
        }
        return request;
    }
}
