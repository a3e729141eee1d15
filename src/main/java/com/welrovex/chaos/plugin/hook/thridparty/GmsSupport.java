/*
 * Static configuration and state for running Google Play services family packages inside the
 * runtime: package-name sets built in static initializers, simple lookup predicates, and
 * configurePackages. At startup configurePackages decides, through CPluginManagerService, which of
 * those packages to install, replace with a bundled microG APK, or delete. gmsActive is set only
 * by configurePackages and gates isGmsPackage, isGoogleSignInIntent, isGmsProvider and
 * isGmsProcessPackage, so they return false until configuration has activated GMS. The advertising
 * id is fetched on a background thread into advertisingId.
 */
package com.welrovex.chaos.plugin.hook.thridparty;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.text.TextUtils;

import com.welrovex.chaos.host.pm.CPackageParser;
import com.welrovex.chaos.host.pm.CPluginManagerService;
import com.welrovex.chaos.host.pm.independ.CPackageParserCache;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.parcel.CPackageLite;
import com.welrovex.chaos.tools.compat.BuildCompat;
import com.welrovex.chaos.tools.compat.RequireSecureEnvCompat;
import com.welrovex.chaos.tools.utils.AbiUtil;
import com.welrovex.chaos.tools.utils.FileUtils;
import com.welrovex.chaos.tools.utils.IOUtil;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public class GmsSupport {
    /**
     * Starts true; configurePackages clears it when the host lacks a usable GMS or the plugin
     * manager has GMS disabled.
     */
    public static boolean gmsEnabled = true;
    public static boolean gmsActive = false;
    public static String advertisingId;
    public static Set storePackages = new HashSet<>();
    public static Set gmsFamilyPackages = new HashSet<>();
    /**
     * Installed independent copies of GMS with a lower versionCode than this are replaced with
     * microG.
     */
    public static int minGmsVersion = 250932031;
    public static boolean gmsFlag = false;
    public static boolean gmsSpoofEnabled = false;
    /**
     * Set when the store package is among those needing a secure environment in configurePackages.
     */
    public static boolean vendingPresent = false;
    public static Set gmsIntentActions;
    public static Set spoofPackages;
    /**
     * Its keys are the packages configurePackages iterates over; each value is the label passed to
     * installPackage.
     */
    public static Map packageLabels;
    public static Set gmsCorePackages;
    /**
     * These GMS fields are copied from the host's package info when configurePackages activates
     * GMS; they keep their previous values if that lookup fails.
     */
    public static Signature[] gmsSignatures;
    public static int gmsVersionCode;
    public static String gmsVersionName;
    public static SigningInfo gmsSigningInfo;
    public static PackageInfo gmsPackageInfo;

    static {
        // Add store packages
        storePackages.add("com.android.vending");
        storePackages.add("com.google.android.play.games");
        storePackages.add("com.google.android.wearable.app");
        storePackages.add("com.google.android.wearable.app.cn");

        // Add GMS packages
        gmsFamilyPackages.add("com.google.android.gsf");
        gmsFamilyPackages.add("com.google.android.gms");
        gmsFamilyPackages.add("com.google.android.gsf.login");
        gmsFamilyPackages.add("com.google.android.instantapps.supervisor");
        gmsFamilyPackages.add("com.google.android.backuptransport");
        gmsFamilyPackages.add("com.google.android.backup");
        gmsFamilyPackages.add("com.google.android.configupdater");
        gmsFamilyPackages.add("com.google.android.syncadapters.contacts");
        gmsFamilyPackages.add("com.google.android.feedback");
        gmsFamilyPackages.add("com.google.android.onetimeinitializer");
        gmsFamilyPackages.add("com.google.android.partnersetup");
        gmsFamilyPackages.add("com.google.android.setupwizard");
        gmsFamilyPackages.add("com.google.android.syncadapters.calendar");
        // The policy sidecar package is added only on Android O and later.
        if (BuildCompat.isAtLeastO()){
            gmsFamilyPackages.add("com.google.android.gms.policy_sidecar_o");
        }

        // GMS Intent actions
        gmsIntentActions = new HashSet();
        gmsIntentActions.add("com.google.android.c2dm.intent.RECEIVE");

        spoofPackages = new HashSet();
        spoofPackages.add("com.google.android.gms");
        spoofPackages.add("com.google.android.gsf");
        spoofPackages.add("com.google.android.play.games");
        spoofPackages.add("com.android.vending");
        spoofPackages.add("com.facebook.katana");
        spoofPackages.add("com.instagram.android");
        spoofPackages.add("com.google.android.gm");

        // Package labels
        packageLabels = new HashMap<>();
        gmsCorePackages = new HashSet();
        gmsCorePackages.add("com.google.android.gms");
        gmsCorePackages.add("com.google.android.gsf");
        packageLabels.put("com.google.android.gms", "GMS");
        packageLabels.put("com.google.android.gsf", "GSF");
        packageLabels.put("com.android.vending", "VENDING");
        packageLabels.put("com.google.android.play.games", "GOOGLE_PLAY_GAMES");
    }

    /**
     * Each call creates a new cached thread pool. The id arrives later, so advertisingId may still
     * be null right after this returns.
     */
    public static void fetchAdvertisingId(final Context context) {
        Executors.newCachedThreadPool().execute(new Runnable() {
            public void run() {
                GmsSupport.fetchAdvertisingIdInternal(context);
            }
        });
    }

    /**
     * Deletes any earlier copy, then copies the asset microG.pkg to microG.apk in the app's files
     * directory. The path is returned even when the copy failed, since exceptions are only
     * printed.
     */
    public static String extractMicroG() {
        File microgFile = new File(CRuntime.appContext.getFilesDir(), "microG.apk");
        InputStream open = null;
        if (microgFile.exists()) {
            microgFile.delete();
        }
        try {
            if (!microgFile.getParentFile().exists()) {
                microgFile.getParentFile().mkdirs();
            }
            open = CRuntime.appContext.getAssets().open("microG.pkg");
            FileUtils.writeStreamToFile(open, microgFile);
            open.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.closeQuietly(open);
        }
        return microgFile.getAbsolutePath();
    }

    public static boolean hasPackageLabel(String packageName) {
        return packageLabels.containsKey(packageName);
    }

    static Set allowedProviders;
    public static boolean isAvailabilityNotification(Notification notification) {
        // Matched purely on the notification's channel id.
        return TextUtils.equals("com.google.android.gms.availability", notification.getChannelId());
    }

    public static boolean isGmsPackage(String packageName) {
        if (!gmsActive) {
            return false;
        }
        // Only the core GMS package matches, and only while GMS is active.
        return "com.google.android.gms".equals(packageName);
    }

    public static boolean isSpoofedPackage(String packageName) {
        return spoofPackages.contains(packageName);
    }

    public static boolean isGmsIntentAction(Intent intent) {
        return gmsIntentActions.contains(intent.getAction());
    }

    public static boolean isGmsFamilyPackage(String packageName) {
        // Null-safe, and unlike the gmsActive-gated checks it does not depend on configuration.
        return packageName != null && (storePackages.contains(packageName) || gmsFamilyPackages.contains(packageName));
    }

    public static boolean isGoogleSignInIntent(Intent intent) {
        return gmsActive && "com.google.android.gms.auth.GOOGLE_SIGN_IN".equals(intent.getAction()) && "com.google.android.gms".equals(intent.getPackage());
    }

    public static boolean isGmsProvider(String name) {
        if (!gmsActive) {
            return false;
        }
        // Without a semicolon the whole name is looked up; a null name finds nothing in the set.
        if (name == null || name.indexOf(";") == -1) {
            return allowedProviders.contains(name);
        }
        // For a semicolon-separated list only the first entry counts. For example,
        // "com.google.settings;other" checks "com.google.settings" and returns true, while ";"
        // splits into an empty array and returns false.
        String[] split = name.split(";");
        if (split.length > 0) {
            String host = split[0];
            return allowedProviders.contains(host);
        }
        return false;
    }

    static Set processPackages;
    static {
        processPackages = new HashSet();
        processPackages.add("com.google.android.gms");
        processPackages.add("com.google.android.gms.persistent");
        processPackages.add("com.google.android.gms.ui");
    }

    public static boolean isGmsProcessPackage(String packageName) {
        if (!gmsActive) {
            return false;
        }
        return processPackages.contains(packageName);
    }

    static Set signaturePackages;
    static {
        signaturePackages = new HashSet();
        signaturePackages.add("com.android.vending");
        signaturePackages.add("com.google.android.gms");
        signaturePackages.add("com.google.android.gsf");
        signaturePackages.add("com.google.android.play.games");
    }

    public static boolean isSignaturePackage(String packageName) {
        return signaturePackages.contains(packageName);
    }

    /**
     * Only the three listed exceptions are caught; on failure or a null info, advertisingId keeps
     * its previous value.
     */
    private static void fetchAdvertisingIdInternal(Context context) {
        try {
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (advertisingIdInfo != null) {
                advertisingId = advertisingIdInfo.getId();
            }
        } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        }
    }


    static {
        // Allowed content providers in GMS
        allowedProviders = new java.util.HashSet();
        allowedProviders.add("com.google.android.gms.auth.accounts");
        allowedProviders.add("com.google.android.chimera");
        allowedProviders.add("com.google.android.gms.chimera");
        allowedProviders.add("com.google.android.gms.fonts");
        allowedProviders.add("com.google.android.gms.phenotype");
        allowedProviders.add("com.google.android.gms.auth.accounts");
        allowedProviders.add("com.google.android.gsf.gservices");
        allowedProviders.add("com.google.settings");
        allowedProviders.add("subscribedfeeds");
    }

    public static void configurePackages(CPluginManagerService pm) {
        // This can only turn gmsEnabled on. Since it starts true, the branch below runs unless an
        // earlier run cleared it.
        if (pm.isGmsEnabled()) {
            gmsEnabled = true;
        }
        if (gmsEnabled) {
            PackageManager manager = CRuntime.appContext.getPackageManager();;
            ApplicationInfo gmsAppInfo = null;
            try {
                // Checks that GMS is installed on the host device itself, through the host
                // PackageManager.
                gmsAppInfo = manager.getApplicationInfo("com.google.android.gms", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Without a host GMS, or with an ABI the runtime cannot load, every labelled package
            // is deleted for user 0 and GMS stays disabled.
            if (gmsAppInfo == null || !AbiUtil.isAbiSupported(gmsAppInfo)) {
                gmsEnabled = false;
                for (String packageName : (Set<String>) packageLabels.keySet()) {
                    pm.deletePackage(0, packageName);
                }
            } else {
                for (Map.Entry entry : (Set<Map.Entry>) packageLabels.entrySet()) {
                    String packageName = (String) entry.getKey();
                    // Packages that need a secure environment are either handled through microG
                    // (the GMS package) or removed. Every other labelled package is installed from
                    // the host under its label when it is not already installed.
                    if (RequireSecureEnvCompat.requiresSecureEnv(packageName)) {
                        if ("com.google.android.gms".equals(packageName)) {
                            // This flag decides whether the bundled microG APK is installed at the
                            // end. It starts true, so microG is installed when no GMS package
                            // exists for user 0 yet.
                            boolean microGInstalled = true;
                            // Activation: start the advertising-id fetch, mark GMS active, and
                            // capture the host's GMS signatures and version.
                            if (pm.isGmsEnabled()) {
                                fetchAdvertisingId(CRuntime.appContext);
                                gmsActive = true;
                                try {
                                    PackageManager packageManager = CRuntime.appContext.getPackageManager();
                                    int flags = PackageManager.GET_SIGNATURES
                                            | PackageManager.GET_SIGNING_CERTIFICATES;
                                    gmsPackageInfo = packageManager.getPackageInfo("com.google.android.gms", flags);
                                    // The signingInfo field is read only on Android P and later.
                                    if (BuildCompat.isAtLeastP()) {
                                        gmsSigningInfo = gmsPackageInfo.signingInfo;
                                    }
                                    gmsSignatures = gmsPackageInfo.signatures;
                                    gmsVersionName = gmsPackageInfo.versionName;
                                    gmsVersionCode = gmsPackageInfo.versionCode;
                                } catch (Exception e) {
                                }
                                int userId = 0;
                                CPackageLite info = pm.getPackageLite(userId, packageName);
                                if (info != null) {
                                    microGInstalled = false;
                                    try {
                                        // An independent copy is kept unless its parsed
                                        // versionCode is below minGmsVersion. A copy that is not
                                        // independent is deleted and replaced with microG.
                                        if (info.independent) {
                                            CPackageParser cPackageParser = CPackageParserCache.getParser(packageName);
                                            if (cPackageParser != null && cPackageParser.versionCode < minGmsVersion) {
                                                microGInstalled = true;
                                            }
                                            if (!microGInstalled) {
                                                int versionCode = cPackageParser.versionCode;
                                            }
                                        } else {
                                            pm.deletePackage(0, packageName);
                                            microGInstalled = true;
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                                if (microGInstalled) {
                                    // Installs for user 0 under the label "microG" from the APK
                                    // path that extractMicroG returns.
                                    pm.installPackage(0,
                                            packageName,
                                                       "microG",
                                                       true,
                                                       true,
                                            extractMicroG(),
                                                       false,
                                                       (byte)0);
                                }
                            } else {
                                // When the plugin manager has GMS disabled, both flags are cleared
                                // and GMS is deleted for user 0, but the loop still goes on with
                                // the other labelled packages.
                                gmsEnabled = false;
                                gmsActive = false;
                                pm.deletePackage(0, packageName);
                            }
                        } else {
                            // The comparison ignores case, unlike the other package-name checks
                            // here.
                            if ("com.android.vending".equalsIgnoreCase(packageName)) {
                                vendingPresent = true;
                            }
                            // Deletes only when the package is currently present for user 0.
                            if (pm.getPackageLite(0, packageName) != null) {
                                pm.deletePackage(0, packageName);
                            }
                        }
                    } else {
                        String label = (String) entry.getValue();
                        if (!pm.isPackageInstalled(0, packageName)) {
                            pm.installPackage(0, packageName, label, true, false, null, false, (byte)0);
                        }
                    }
                }
            }
        }
    }
}
