/*
 * Decides which Google packages the clone environment installs and recognises, and publishes the
 * outcome through static flags and caches. The static block fills fixed package, intent and
 * authority sets, and packageLabels drives setupGoogleServices. That method checks the host's copy
 * of com.google.android.gms and then installs, reinstalls from a bundled asset, or uninstalls each
 * labelled plugin for user 0. The query helpers read gmsAvailable, which that method sets, so
 * isActiveGms and isGmsAuthority return false until a successful setup with
 * manager.managerEnabled.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.thridparty.GmsSupport;
import com.welrovex.chaos.tools.compat.RequireSecureEnvCompat;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public abstract class GoogleServicesFilter {
   public static final HashSet c2dmIntents;
   public static final HashMap<String, String> packageLabels;
   public static final HashSet<String> gmsAllowedPrefixes;


   public static final HashSet<String> gmsWhitelist;
   /**
    * Set together with gmsSigningInfo, gmsPackageInfo and gmsVersionName from the host's installed
    * copy of the package during setup; earlier values stay if that lookup throws.
    */
   public static Signature[] gmsSignatures;
   public static SigningInfo gmsSigningInfo;
   public static PackageInfo gmsPackageInfo;
   public static String gmsVersionName;
   public static String gmsVariant;
   public static final HashSet socialPackages;
   public static final HashSet gmsPackages = new HashSet<>();
   public static final HashSet playStorePackages = new HashSet<>();
   public static final HashSet sharedFeedPackages;
   /**
    * Lowest parsed versionCode at which an independent plugin install of the package is kept
    * rather than replaced.
    */
   public static final int minGmsVersionCode;
   public static boolean forceGms;
   /**
    * Starts true; setup clears it when the package is absent or unusable on the host, or when the
    * manager is disabled.
    */
   public static boolean gmsEnabled = true;
   /** Whether the running clone has its own device profile (PluginDeviceInfo.enabled), set by ProcessHook. */
   public static boolean enabled;
   /**
    * Becomes true only inside setupGoogleServices when the manager is enabled; it gates both
    * isActiveGms and isGmsAuthority.
    */
   public static boolean gmsAvailable;
   public static boolean vendingAvailable;


   public static boolean isActiveGms(String packageName) {
      // Only the exact package name matches, and only after setup has marked services available.
      if(gmsAvailable) {
         return "com.google.android.gms".equals(packageName);
      } else {
         return false;
      }
   }

   public static boolean isGooglePackage(String packageName) {
      // A null name gives false; otherwise membership in either fixed set decides, so
      // "com.google.android.gsf" gives true.
      return packageName != null && (playStorePackages.contains(packageName) || gmsPackages.contains(packageName));
   }

   public static boolean isGmsAuthority(String authority) {
      if(gmsAvailable) {
         HashSet authorities = sharedFeedPackages;
         // Several authorities joined by ";" match if any one part is in the set; for example
         // "com.google.settings;other" gives true.
         if(authority != null && authority.indexOf(";") != -1) {
            String[] parts = authority.split(";");
            int count = parts.length;

            for(int index = 0; index < count; ++index) {
               if(authorities.contains(parts[index])) {
                  return true;
               }
            }

            return false;
         } else {
            // A null or single authority falls back to a direct set lookup.
            return authorities.contains(authority);
         }
      } else {
         return false;
      }
   }

   /** Called when Google's apps may have changed on the device: the same work as setupGoogleServices. */
   public static void installGmsIfNeeded(PluginManager manager) {
      setupGoogleServices(manager);
   }

   public static void setupGoogleServices(PluginManager manager) {
      // An enabled manager re-enables setup even after an earlier run cleared gmsEnabled.
      if(manager.managerEnabled) {
         gmsEnabled = true;
      }

      if(gmsEnabled) {
         PackageManager packageManager = CRuntime.appContext.getPackageManager();

         ApplicationInfo applicationInfo;
         try {
            applicationInfo = packageManager.getApplicationInfo("com.google.android.gms", 0);
         } catch (Exception e) {
            e.printStackTrace();
            applicationInfo = null;
         }

         HashMap<String, String> labels = packageLabels;
         // Without a usable host copy, every labelled plugin is removed and nothing is installed.
         if(applicationInfo == null || !EmojiCompatCallback.isUsable(applicationInfo)) {
            gmsEnabled = false;
            for(String packageName : labels.keySet()) {
               manager.uninstallPlugin(0, packageName);
            }
         } else {
            // HashMap order is unspecified, so the flags set below may change in any order across
            // the entries.
            for(Map.Entry<String, String> entry : labels.entrySet()) {
               String packageName = entry.getKey();
               // Packages reported as needing a secure environment are never installed from the
               // host copy; the remaining labelled packages are installed below with their label.
               if(RequireSecureEnvCompat.requiresSecureEnv(packageName)) {
                  if("com.google.android.gms".equals(packageName)) {
                     if(manager.managerEnabled) {
                        Context context = CRuntime.appContext;
                        GmsSupport.fetchAdvertisingId(context);
                        gmsAvailable = true;

                        try {
                           // Both signature flags are requested so the legacy signatures array and
                           // the newer signingInfo are both available.
                           gmsPackageInfo = CRuntime.appContext.getPackageManager().getPackageInfo("com.google.android.gms", PackageManager.GET_SIGNATURES | PackageManager.GET_SIGNING_CERTIFICATES);
                           if(VersionUtils.hasSigningInfo()) {
                              gmsSigningInfo = gmsPackageInfo.signingInfo;
                           }

                           PackageInfo info = gmsPackageInfo;
                           gmsSignatures = info.signatures;
                           gmsVersionName = info.versionName;
                        } catch (Exception e) {
                           // A failed lookup leaves the cached package info, signatures and
                           // version name as they were.
                           ;
                        }

                        // An independent install that is recent enough is kept; otherwise the bundled microG is installed.
                        PluginLiteInfo installed = manager.findPlugin(0, packageName, true);
                        if(installed != null) {
                           try {
                              // A dependent plugin copy is always dropped and replaced by the
                              // asset install below.
                              if(!installed.independent) {
                                 manager.uninstallPlugin(0, packageName);
                              } else {
                                 PackageParserBase parsed = ApkCache.get(packageName);
                                 // For example, a parsed versionCode of 252432037 is below the
                                 // minimum, so control falls through and the asset is installed
                                 // over it; a missing parse does the same.
                                 if(parsed != null && parsed.versionCode >= minGmsVersionCode) {
                                    continue;
                                 }
                              }
                           } catch (Exception e) {
                              // Any error while checking the existing plugin leaves it untouched
                              // and skips the reinstall.
                              continue;
                           }
                        }

                        // A stale copy is deleted so the asset is written fresh. If the copy fails,
                        // the partial file is removed and doInstall is skipped.
                        File apkFile = new File(CRuntime.appContext.getFilesDir(), "microG.apk");
                        if(apkFile.exists()) {
                           apkFile.delete();
                        }

                        InputStream assetStream = null;

                        try {
                           if(!apkFile.getParentFile().exists()) {
                              apkFile.getParentFile().mkdirs();
                           }

                           // The packaged asset is copied into the app's files directory, and that
                           // path is what doInstall receives.
                           assetStream = CRuntime.appContext.getAssets().open("microG.pkg");
                           FileUtils2.copyStream(apkFile, assetStream);
                           assetStream.close();
                           apkFile.getAbsolutePath();
                           apkFile.length();
                        } catch (Exception e) {
                           e.printStackTrace();
                           apkFile.delete();
                           continue;
                        } finally {
                           IoUtils.closeQuietly(assetStream);
                        }

                        // Unlike the install at the end of the loop, this one passes a real APK
                        // path and the fixed label instead of the map value.
                        manager.doInstall(0, packageName, "microG", true, true, apkFile.getAbsolutePath(), false, (byte)0, (byte)0);
                        continue;
                     }

                     // With the manager disabled, the package is removed and both availability
                     // flags are cleared, though later entries are still processed.
                     gmsEnabled = false;
                     gmsAvailable = false;
                     manager.uninstallPlugin(0, packageName);
                     continue;
                  }

                  // Other secure-environment packages are only uninstalled if present; vending
                  // additionally records that it is available.
                  if("com.android.vending".equalsIgnoreCase(packageName)) {
                     vendingAvailable = true;
                  }

                  if(manager.findPlugin(0, packageName, true) != null) {
                     manager.uninstallPlugin(0, packageName);
                  }
                  continue;
               }

               String label = entry.getValue();
               // Install happens only when no plugin exists yet, so repeated setup runs do not
               // reinstall.
               if(!manager.hasPlugin(0, packageName)) {
                  manager.doInstall(0, packageName, label, true, false, null, false, (byte)0, (byte)0);
               }
            }
         }
      }
   }

   static {
      minGmsVersionCode = 252432038;
      forceGms = false;
      vendingAvailable = false;
      SetUtils.addAll(playStorePackages, "com.android.vending", "com.google.android.play.games", "com.google.android.wearable.app", "com.google.android.wearable.app.cn");
      SetUtils.addAll(gmsPackages, "com.google.android.gsf", "com.google.android.gms", "com.google.android.gsf.login", "com.google.android.instantapps.supervisor");
      SetUtils.addAll(gmsPackages, "com.google.android.backuptransport", "com.google.android.backup", "com.google.android.configupdater", "com.google.android.syncadapters.contacts");
      SetUtils.addAll(gmsPackages, "com.google.android.feedback", "com.google.android.onetimeinitializer", "com.google.android.partnersetup", "com.google.android.setupwizard");
      gmsPackages.add("com.google.android.syncadapters.calendar");
      // The policy sidecar package joins the set only when the helper reports support for it.
      if(VersionUtils.hasPolicySidecar()) {
         gmsPackages.add("com.google.android.gms.policy_sidecar_o");
      }

      c2dmIntents = new HashSet();
      c2dmIntents.add("com.google.android.c2dm.intent.RECEIVE");
      socialPackages = new HashSet();
      SetUtils.addAll(socialPackages, "com.google.android.gms", "com.google.android.gsf", "com.google.android.play.games", "com.android.vending");
      socialPackages.add("com.facebook.katana");
      socialPackages.add("com.instagram.android");
      socialPackages.add("com.google.android.gm");
      // These four entries are the only packages setupGoogleServices iterates over.
      packageLabels = new HashMap();
      HashSet corePackages = new HashSet();
      corePackages.add("com.google.android.gms");
      corePackages.add("com.google.android.gsf");
      packageLabels.put("com.google.android.gms", "GMS");
      packageLabels.put("com.google.android.gsf", "GSF");
      packageLabels.put("com.android.vending", "VENDING");
      packageLabels.put("com.google.android.play.games", "GOOGLE_PLAY_GAMES");
      gmsWhitelist = new HashSet();
      gmsWhitelist.add("com.android.vending");
      gmsWhitelist.add("com.google.android.gms");
      gmsWhitelist.add("com.google.android.gsf");
      gmsWhitelist.add("com.google.android.play.games");
      gmsAllowedPrefixes = new HashSet();
      gmsAllowedPrefixes.add("com.google.android.gms");
      gmsAllowedPrefixes.add("com.google.android.gms.persistent");
      gmsAllowedPrefixes.add("com.google.android.gms.ui");
      // Authorities matched by isGmsAuthority; entries may be joined with ";" in a query.
      sharedFeedPackages = new HashSet();
      SetUtils.addAll(sharedFeedPackages, "com.google.android.gms.auth.accounts", "com.google.android.chimera", "com.google.android.gms.chimera", "com.google.android.gms.fonts");
      SetUtils.addAll(sharedFeedPackages, "com.google.android.gms.phenotype", "com.google.android.gms.auth.accounts", "com.google.android.gsf.gservices", "com.google.settings");
      sharedFeedPackages.add("subscribedfeeds");
   }
}
