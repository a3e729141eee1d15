/*
 * Presents the platform package-manager API to code running under this runtime, and answers nearly
 * every call by passing it unchanged to the real PackageManager taken from CRuntime.context. A few
 * calls are answered locally with fixed values: the enabled-setting queries, safe mode and the
 * permission-group list. The name-based signature check goes to CPackageManagerService instead,
 * using the runtime's current user id. Two extra methods resolve launch intents and activities for
 * packages that the service marks as independent, using a per-package cached parser and
 * CIntentResolver, and fall back to the host for other packages. Three public permission-name sets
 * are filled once at class load, and one of them depends on the platform level.
 */
package com.welrovex.chaos.host.pm;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ChangedPackages;
import android.content.pm.FeatureInfo;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.VersionedPackage;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;

import com.welrovex.chaos.host.pm.independ.CIntentResolver;
import com.welrovex.chaos.host.pm.independ.CPackageParserCache;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.parcel.CPackageLite;
import com.welrovex.chaos.tools.compat.BuildCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Because it extends the abstract PackageManager, every abstract method, hidden ones included,
 * needs a body here. Most bodies are one-line forwards to basePackageManager, so any return value,
 * null result or NameNotFoundException comes from the host unchanged, since no method wraps the
 * call in a try block.
 */
public class PackageManagerEx extends PackageManager {
    private static final Object LOCK = new Object();

    /**
     * Instance initializer, so it runs at construction. CRuntime.context must already be set
     * before the first PackageManagerEx is created, or construction fails with a
     * NullPointerException. Each instance keeps the host manager that existed when it was built.
     */
    PackageManager basePackageManager = CRuntime.context.getPackageManager();

    /**
     * Calls CPackageManagerService.get() each time rather than caching the result, so callers
     * always see whatever instance get() returns at that moment. getLaunchIntentForPackageInUser
     * and checkSignatures(String, String) both reach the service through this method.
     */
    public CPackageManagerService getPackageManagerService() {
        return CPackageManagerService.get();
    }

    /**
     * Declared as a raw Set but filled only with String literals by the first static block below.
     * The set's contents depend on the platform level at class-load time, so they are fixed for
     * the life of the process.
     */
    public static final Set runtimePermissions = new HashSet<String>();
    /**
     * Has no initializer of its own and is assigned by the second static block. Static blocks run
     * in textual order, so this set is filled after runtimePermissions is complete.
     */
    public static final Set overlayInstallPermissions;
    /**
     * Holds a single entry, added by the third static block.
     */
    public static final Set backgroundLocationPermissions = new HashSet<String>();

    static {
        // Twenty-one names are added before the platform-level branch, nine more after it, and two
        // or four inside it. Because every string is distinct, the set ends with 34 names on
        // Tiramisu or above and 32 names below it.
        runtimePermissions.add("android.permission.READ_CALENDAR");
        runtimePermissions.add("android.permission.WRITE_CALENDAR");
        runtimePermissions.add("android.permission.CAMERA");
        runtimePermissions.add("android.permission.CAMERA_OPEN_CLOSE_LISTENER");
        runtimePermissions.add("android.permission.READ_CONTACTS");
        runtimePermissions.add("android.permission.WRITE_CONTACTS");
        runtimePermissions.add("android.permission.GET_ACCOUNTS");
        runtimePermissions.add("android.permission.ACCESS_FINE_LOCATION");
        runtimePermissions.add("android.permission.ACCESS_COARSE_LOCATION");
        runtimePermissions.add("android.permission.ACCESS_MEDIA_LOCATION");
        runtimePermissions.add("android.permission.RECORD_AUDIO");
        runtimePermissions.add("android.permission.READ_PHONE_STATE");
        runtimePermissions.add("android.permission.CALL_PHONE");
        runtimePermissions.add("android.permission.ANSWER_PHONE_CALLS");
        runtimePermissions.add("android.permission.READ_PHONE_NUMBERS");
        runtimePermissions.add("android.permission.ACCEPT_HANDOVER");
        runtimePermissions.add("android.permission.READ_DEVICE_CONFIG");
        runtimePermissions.add("android.permission.STATUS_BAR_SERVICE");
        runtimePermissions.add("com.android.voicemail.permission.ADD_VOICEMAIL");
        runtimePermissions.add("android.permission.USE_SIP");
        runtimePermissions.add("android.permission.BODY_SENSORS");
        // Media permissions replace the external storage ones on newer platforms
        if (BuildCompat.isTiramisuOrAbove()) {
            // Exactly one side of the branch runs. On Tiramisu or above the set gains these four
            // media names and has neither external-storage name, so a lookup for
            // READ_EXTERNAL_STORAGE there returns false.
            runtimePermissions.add("android.permission.READ_MEDIA_IMAGES");
            runtimePermissions.add("android.permission.READ_MEDIA_VIDEO");
            runtimePermissions.add("android.permission.READ_MEDIA_AUDIO");
            runtimePermissions.add("android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        } else {
            // Below Tiramisu only these two storage names are added, and none of the READ_MEDIA
            // names is added.
            runtimePermissions.add("android.permission.READ_EXTERNAL_STORAGE");
            runtimePermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        // The names from here to the end of the block are added on every platform level. They are
        // not affected by the branch above.
        runtimePermissions.add("android.permission.BLUETOOTH_CONNECT");
        runtimePermissions.add("android.permission.BLUETOOTH_SCAN");
        runtimePermissions.add("android.permission.BLUETOOTH_ADVERTISE");
        runtimePermissions.add("android.permission.INTERNET");
        runtimePermissions.add("android.permission.ACCESS_NETWORK_STATE");
        runtimePermissions.add("android.permission.ACCESS_WIFI_STATE");
        runtimePermissions.add("android.permission.POST_NOTIFICATIONS");
        runtimePermissions.add("android.permission.USE_EXACT_ALARM");
        runtimePermissions.add("android.permission.SCHEDULE_EXACT_ALARM");
    }

    static {
        // Six names are added. Four are in the android.permission namespace and two carry a
        // vendor-specific prefix. Since this is a HashSet, membership is by exact string match.
        overlayInstallPermissions = new HashSet<String>();
        overlayInstallPermissions.add("android.permission.SYSTEM_ALERT_WINDOW");
        overlayInstallPermissions.add("android.permission.SYSTEM_APPLICATION_OVERLAY");
        overlayInstallPermissions.add("android.permission.REQUEST_INSTALL_PACKAGES");
        overlayInstallPermissions.add("com.bbk.iqoo.logsystem.permission.READ_DATA");
        overlayInstallPermissions.add("com.bbk.iqoo.logsystem.permission.WRITE_DATA");
        overlayInstallPermissions.add("android.permission.INSTALL_PACKAGES");
    }

    static {
        // Kept apart from runtimePermissions, so code that checks only that set will not find the
        // background-location name.
        backgroundLocationPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION");
    }


    /**
     * Preferred-package and permission-table edits are handed straight to the host manager.
     * Nothing is recorded in CPackageManagerService, so later queries through this class also see
     * only the host's state.
     */
    @Override
    public void addPackageToPreferred(String packageName) {
        basePackageManager.addPackageToPreferred(packageName);
    }

    @Override
    public boolean addPermission(PermissionInfo info) {
        return basePackageManager.addPermission(info);
    }

    @Override
    public boolean addPermissionAsync(PermissionInfo info) {
        return basePackageManager.addPermissionAsync(info);
    }

    @Override
    public void addPreferredActivity(IntentFilter filter, int match, ComponentName[] set, ComponentName activity) {
        basePackageManager.addPreferredActivity(filter, match, set, activity);
    }

    // Packages installed independently are resolved from their own parser; others fall back to the host.
    public Intent getLaunchIntentForPackageInUser(int userId, String packageName) {
        // Reads the independent flag from the service's package record for this user and package.
        // There is no null check before reading the flag, so the service must return a record for
        // every package passed here.
        if (getPackageManagerService().getPackageLite(userId, packageName).independent) {
            // The parser cache is keyed by package name alone. The userId only affects the query
            // below and not which parser is used.
            CPackageParser cParser = CPackageParserCache.getParser(packageName);
            new StringBuilder().append("getLaunchIntentForPackage cParser = ").append(cParser);
            // A missing parser ends the lookup with null. Unlike a non-independent package, this
            // case does not fall back to the host's launch intent.
            if (cParser == null) {
                return null;
            }
            // The first query uses ACTION_MAIN with CATEGORY_INFO, limited to this package. A
            // LAUNCHER query is only run when no activity declares INFO, which matches the
            // platform's usual order for building a launch intent.
            Intent intentToLaunch = new Intent("android.intent.action.MAIN");
            intentToLaunch.addCategory("android.intent.category.INFO");
            intentToLaunch.setPackage(packageName);

            List<ResolveInfo> ris = new ArrayList<>();
            // queryActivities adds its matches into ris, which starts empty. The zero flags value
            // passes no query flags.
            CIntentResolver.queryActivities(userId, CRuntime.context, cParser, intentToLaunch, 0, ris);

            // The list is still empty here only if the INFO query matched nothing. Swapping the
            // category in place keeps the MAIN action and the package restriction. The repeated
            // setPackage call sets the same name again.
            if (ris.isEmpty()) {
                intentToLaunch.removeCategory("android.intent.category.INFO");
                intentToLaunch.addCategory("android.intent.category.LAUNCHER");
                intentToLaunch.setPackage(packageName);
                // The same list is reused for the second query. This is correct only because the
                // branch runs when the list is known to be empty, so no INFO results can mix with
                // LAUNCHER results.
                CIntentResolver.queryActivities(userId, CRuntime.context, cParser, intentToLaunch, 0, ris);
            }

            // Neither category matched any activity in the parsed package, so no launch intent
            // exists and the caller gets null.
            if (ris.isEmpty()) {
                return null;
            }

            // Sorted with resolveInfoComparator, the field at the bottom of the class, and the
            // first element after sorting becomes the launch target. Collections.sort is stable,
            // so entries the comparator ranks equal keep the order in which queryActivities
            // produced them.
            Collections.sort(ris, resolveInfoComparator);

            // The copy keeps MAIN, whichever category matched, and the package. setClassName adds
            // an explicit component from the chosen activity's package and class name. For
            // example, if INFO finds nothing and LAUNCHER finds two activities, the intent names
            // whichever of the two sorts first.
            Intent realIntentToLaunch = new Intent(intentToLaunch);
            realIntentToLaunch.setClassName(ris.get(0).activityInfo.packageName, ris.get(0).activityInfo.name);
            return realIntentToLaunch;
        } else {
            // For a package the service does not mark independent, userId is not used. The result
            // is the host's launch intent for packageName, obtained through the override further
            // down.
            return getLaunchIntentForPackage(packageName);
        }
    }

    /**
     * A null packageLite, or one not marked independent, skips the local query and goes straight
     * to the host. For an independent package that matches nothing, the method also falls through
     * to the host, whereas getLaunchIntentForPackageInUser returns null in that case.
     */
    public ResolveInfo resolveActivityInPackage(int userId, Intent intent, int flags, CPackageLite packageLite) {
        if (packageLite != null && packageLite.independent) {
            CPackageParser packageParser = CPackageParserCache.getParser(packageLite.packageName);
            List<ResolveInfo> ris = new ArrayList<>();
            // The caller's flags reach CIntentResolver unchanged, unlike the launch-intent path,
            // which always queries with zero.
            CIntentResolver.queryActivities(userId, CRuntime.context, packageParser, intent, flags, ris);
            if (!ris.isEmpty()) {
                // No sort is applied here, so the first match in the order queryActivities added
                // it wins. The priority ordering used for launch intents does not apply.
                return ris.get(0);
            }
        }
        // The host's resolveActivity takes no user id, so userId only matters on the
        // independent-package path above.
        return basePackageManager.resolveActivity(intent, flags);
    }

    @Override
    public boolean canRequestPackageInstalls() {
        return basePackageManager.canRequestPackageInstalls();
    }

    @Override
    public String[] canonicalToCurrentPackageNames(String[] packageNames) {
        return basePackageManager.canonicalToCurrentPackageNames(packageNames);
    }

    @Override
    public int checkPermission(String permName, String packageName) {
        return basePackageManager.checkPermission(permName, packageName);
    }

    /**
     * This overload is the only signature check routed to CPackageManagerService. It uses the
     * runtime's current user id and passes null as the last argument, while the uid-based overload
     * below asks the host.
     */
    @Override
    public int checkSignatures(String packageName1, String packageName2) {
        return getPackageManagerService().comparePackageSignatures(CRuntime.userId, packageName1, packageName2, null);
    }

    /**
     * Compares by uid through the host manager, so uids known only to the service are resolved
     * however the host resolves them.
     */
    @Override
    public int checkSignatures(int uid1, int uid2) {
        return basePackageManager.checkSignatures(uid1, uid2);
    }

    @Override
    public void clearInstantAppCookie() {
        basePackageManager.clearInstantAppCookie();
    }

    @Override
    public void clearPackagePreferredActivities(String packageName) {
        basePackageManager.clearPackagePreferredActivities(packageName);
    }

    @Override
    public String[] currentToCanonicalPackageNames(String[] packageNames) {
        return basePackageManager.currentToCanonicalPackageNames(packageNames);
    }

    @Override
    public void extendVerificationTimeout(int id, int verificationCodeAtTimeout, long millisecondsToDelay) {
        basePackageManager.extendVerificationTimeout(id, verificationCodeAtTimeout, millisecondsToDelay);
    }

    @Override
    public Drawable getActivityBanner(Intent intent) throws NameNotFoundException {
        return basePackageManager.getActivityBanner(intent);
    }

    @Override
    public Drawable getActivityBanner(ComponentName activityName) throws NameNotFoundException {
        return basePackageManager.getActivityBanner(activityName);
    }

    @Override
    public Drawable getActivityIcon(ComponentName activityName) throws NameNotFoundException {
        return basePackageManager.getActivityIcon(activityName);
    }

    @Override
    public Drawable getActivityIcon(Intent intent) throws NameNotFoundException {
        return basePackageManager.getActivityIcon(intent);
    }

    @Override
    public ActivityInfo getActivityInfo(ComponentName className, int flags) throws NameNotFoundException {
        return basePackageManager.getActivityInfo(className, flags);
    }

    /**
     * Returns null for every flags value without asking the host, so a caller receives no list
     * from this method.
     */
    @Override
    public List<PermissionGroupInfo> getAllPermissionGroups(int flags) {
        return null;
    }

    @Override
    public Drawable getActivityLogo(ComponentName activityName) throws NameNotFoundException {
        return basePackageManager.getActivityLogo(activityName);
    }

    @Override
    public Drawable getActivityLogo(Intent intent) throws NameNotFoundException {
        return basePackageManager.getActivityLogo(intent);
    }

    @Override
    public Drawable getApplicationBanner(ApplicationInfo info) {
        return basePackageManager.getApplicationBanner(info);
    }

    @Override
    public Drawable getApplicationBanner(String packageName) throws NameNotFoundException {
        return basePackageManager.getApplicationBanner(packageName);
    }

    @Override
    public Drawable getApplicationIcon(ApplicationInfo info) {
        return basePackageManager.getApplicationIcon(info);
    }

    @Override
    public Drawable getApplicationIcon(String packageName) throws NameNotFoundException {
        return basePackageManager.getApplicationIcon(packageName);
    }

    /**
     * Returns 0, the value of COMPONENT_ENABLED_STATE_DEFAULT, for every package name. A state
     * written through setApplicationEnabledSetting goes to the host and is not read back here.
     */
    @Override
    public int getApplicationEnabledSetting(String packageName) {
        return 0;
    }

    /**
     * Looks only at the host's installed packages. A name the host does not know raises the host's
     * NameNotFoundException to the caller.
     */
    @Override
    public ApplicationInfo getApplicationInfo(String packageName, int flags) throws NameNotFoundException {
        return basePackageManager.getApplicationInfo(packageName, flags);
    }

    @Override
    public CharSequence getApplicationLabel(ApplicationInfo info) {
        return basePackageManager.getApplicationLabel(info);
    }

    @Override
    public Drawable getApplicationLogo(ApplicationInfo info) {
        return basePackageManager.getApplicationLogo(info);
    }

    @Override
    public Drawable getApplicationLogo(String packageName) throws NameNotFoundException {
        return basePackageManager.getApplicationLogo(packageName);
    }

    @Override
    public ChangedPackages getChangedPackages(int sequenceNumber) {
        return basePackageManager.getChangedPackages(sequenceNumber);
    }

    /**
     * Returns 0, COMPONENT_ENABLED_STATE_DEFAULT, for every component, whatever
     * setComponentEnabledSetting stored through the host.
     */
    @Override
    public int getComponentEnabledSetting(ComponentName componentName) {
        return 0;
    }

    @Override
    public Drawable getDefaultActivityIcon() {
        return basePackageManager.getDefaultActivityIcon();
    }

    @Override
    public Drawable getDrawable(String packageName, int resId, ApplicationInfo appInfo) {
        return basePackageManager.getDrawable(packageName, resId, appInfo);
    }

    /**
     * The installed list is the host's list for its own user. Packages recorded only in
     * CPackageManagerService are not merged into it.
     */
    @Override
    public List<ApplicationInfo> getInstalledApplications(int flags) {
        return basePackageManager.getInstalledApplications(flags);
    }

    @Override
    public List<PackageInfo> getInstalledPackages(int flags) {
        return basePackageManager.getInstalledPackages(flags);
    }

    @Override
    public String getInstallerPackageName(String packageName) {
        return basePackageManager.getInstallerPackageName(packageName);
    }

    @Override
    public byte[] getInstantAppCookie() {
        return basePackageManager.getInstantAppCookie();
    }

    @Override
    public int getInstantAppCookieMaxBytes() {
        return basePackageManager.getInstantAppCookieMaxBytes();
    }

    @Override
    public InstrumentationInfo getInstrumentationInfo(ComponentName className, int flags) throws NameNotFoundException {
        return basePackageManager.getInstrumentationInfo(className, flags);
    }

    /**
     * getLaunchIntentForPackageInUser reaches this override for packages that are not independent.
     * It has no user parameter, so the host answers for its own user.
     */
    @Override
    public Intent getLaunchIntentForPackage(String packageName) {
        return basePackageManager.getLaunchIntentForPackage(packageName);
    }

    @Override
    public Intent getLeanbackLaunchIntentForPackage(String packageName) {
        return basePackageManager.getLeanbackLaunchIntentForPackage(packageName);
    }

    @Override
    public String getNameForUid(int uid) {
        return basePackageManager.getNameForUid(uid);
    }

    @Override
    public int[] getPackageGids(String packageName) throws NameNotFoundException {
        return basePackageManager.getPackageGids(packageName);
    }

    @Override
    public int[] getPackageGids(String packageName, int flags) throws NameNotFoundException {
        return basePackageManager.getPackageGids(packageName, flags);
    }

    /**
     * Both getPackageInfo overloads ask the host. They do not use the service's package records
     * that the launch-intent and resolve methods consult.
     */
    @Override
    public PackageInfo getPackageInfo(String packageName, int flags) throws NameNotFoundException {
        return basePackageManager.getPackageInfo(packageName, flags);
    }

    @Override
    public PackageInfo getPackageInfo(VersionedPackage versionedPackage, int flags) throws NameNotFoundException {
        return basePackageManager.getPackageInfo(versionedPackage, flags);
    }

    @Override
    public PackageInstaller getPackageInstaller() {
        return basePackageManager.getPackageInstaller();
    }

    @Override
    public int getPackageUid(String packageName, int flags) throws NameNotFoundException {
        return basePackageManager.getPackageUid(packageName, flags);
    }

    @Override
    public String[] getPackagesForUid(int uid) {
        return basePackageManager.getPackagesForUid(uid);
    }

    @Override
    public List<PackageInfo> getPackagesHoldingPermissions(String[] permissions, int flags) {
        return basePackageManager.getPackagesHoldingPermissions(permissions, flags);
    }

    @Override
    public PermissionGroupInfo getPermissionGroupInfo(String name, int flags) throws NameNotFoundException {
        return basePackageManager.getPermissionGroupInfo(name, flags);
    }

    @Override
    public PermissionInfo getPermissionInfo(String name, int flags) throws NameNotFoundException {
        return basePackageManager.getPermissionInfo(name, flags);
    }

    @Override
    public int getPreferredActivities(List<IntentFilter> outFilters, List<ComponentName> outActivities, String packageName) {
        return basePackageManager.getPreferredActivities(outFilters, outActivities, packageName);
    }

    @Override
    public List<PackageInfo> getPreferredPackages(int flags) {
        return basePackageManager.getPreferredPackages(flags);
    }

    @Override
    public ProviderInfo getProviderInfo(ComponentName className, int flags) throws NameNotFoundException {
        return basePackageManager.getProviderInfo(className, flags);
    }

    @Override
    public ActivityInfo getReceiverInfo(ComponentName className, int flags) throws NameNotFoundException {
        return basePackageManager.getReceiverInfo(className, flags);
    }

    @Override
    public Resources getResourcesForActivity(ComponentName activityName) throws NameNotFoundException {
        return basePackageManager.getResourcesForActivity(activityName);
    }

    @Override
    public Resources getResourcesForApplication(ApplicationInfo app) throws NameNotFoundException {
        return basePackageManager.getResourcesForApplication(app);
    }

    @Override
    public Resources getResourcesForApplication(String appPackageName) throws NameNotFoundException {
        return basePackageManager.getResourcesForApplication(appPackageName);
    }

    @Override
    public ServiceInfo getServiceInfo(ComponentName className, int flags) throws NameNotFoundException {
        return basePackageManager.getServiceInfo(className, flags);
    }

    @Override
    public List getSharedLibraries(int flags) {
        return basePackageManager.getSharedLibraries(flags);
    }

    @Override
    public boolean getSyntheticAppDetailsActivityEnabled(String packageName) {
        return basePackageManager.getSyntheticAppDetailsActivityEnabled(packageName);
    }

    @Override
    public FeatureInfo[] getSystemAvailableFeatures() {
        return basePackageManager.getSystemAvailableFeatures();
    }

    @Override
    public String[] getSystemSharedLibraryNames() {
        return basePackageManager.getSystemSharedLibraryNames();
    }

    @Override
    public CharSequence getText(String packageName, int resid, ApplicationInfo appInfo) {
        return basePackageManager.getText(packageName, resid, appInfo);
    }

    @Override
    public Drawable getUserBadgedDrawableForDensity(Drawable drawable, UserHandle user, Rect badgeLocation, int badgeDensity) {
        return basePackageManager.getUserBadgedDrawableForDensity(drawable, user, badgeLocation, badgeDensity);
    }

    @Override
    public Drawable getUserBadgedIcon(Drawable drawable, UserHandle user) {
        return basePackageManager.getUserBadgedIcon(drawable, user);
    }

    @Override
    public CharSequence getUserBadgedLabel(CharSequence label, UserHandle user) {
        return basePackageManager.getUserBadgedLabel(label, user);
    }

    @Override
    public XmlResourceParser getXml(String packageName, int resid, ApplicationInfo appInfo) {
        return basePackageManager.getXml(packageName, resid, appInfo);
    }

    @Override
    public boolean hasSystemFeature(String featureName) {
        return basePackageManager.hasSystemFeature(featureName);
    }

    @Override
    public boolean hasSystemFeature(String featureName, int version) {
        return basePackageManager.hasSystemFeature(featureName, version);
    }

    @Override
    public boolean isInstantApp() {
        return basePackageManager.isInstantApp();
    }

    @Override
    public boolean isInstantApp(String packageName) {
        return basePackageManager.isInstantApp(packageName);
    }

    @Override
    public boolean isPermissionRevokedByPolicy(String permName, String packageName) {
        return basePackageManager.isPermissionRevokedByPolicy(permName, packageName);
    }

    /**
     * Returns false on every call, whatever mode the host device booted in.
     */
    @Override
    public boolean isSafeMode() {
        return false;
    }

    @Override
    public List<ResolveInfo> queryBroadcastReceivers(Intent intent, int flags) {
        return basePackageManager.queryBroadcastReceivers(intent, flags);
    }

    @Override
    public List<ProviderInfo> queryContentProviders(String processName, int uid, int flags) {
        return basePackageManager.queryContentProviders(processName, uid, flags);
    }

    @Override
    public List<InstrumentationInfo> queryInstrumentation(String targetPackage, int flags) {
        return basePackageManager.queryInstrumentation(targetPackage, flags);
    }

    /**
     * Plain intent queries go to the host. Only getLaunchIntentForPackageInUser and
     * resolveActivityInPackage query parsed independent packages through CIntentResolver.
     */
    @Override
    public List<ResolveInfo> queryIntentActivities(Intent intent, int flags) {
        return basePackageManager.queryIntentActivities(intent, flags);
    }

    @Override
    public List<ResolveInfo> queryIntentActivityOptions(ComponentName caller, Intent[] specifics, Intent intent, int flags) {
        return basePackageManager.queryIntentActivityOptions(caller, specifics, intent, flags);
    }

    @Override
    public List<ResolveInfo> queryIntentContentProviders(Intent intent, int flags) {
        return basePackageManager.queryIntentContentProviders(intent, flags);
    }

    @Override
    public List<ResolveInfo> queryIntentServices(Intent intent, int flags) {
        return basePackageManager.queryIntentServices(intent, flags);
    }

    @Override
    public List<PermissionInfo> queryPermissionsByGroup(String group, int flags) throws NameNotFoundException {
        return basePackageManager.queryPermissionsByGroup(group, flags);
    }

    @Override
    public void removePackageFromPreferred(String packageName) {
        basePackageManager.removePackageFromPreferred(packageName);
    }

    @Override
    public void removePermission(String name) {
        basePackageManager.removePermission(name);
    }

    /**
     * resolveActivityInPackage calls basePackageManager directly instead of this override, so
     * changing this method does not change that fallback.
     */
    @Override
    public ResolveInfo resolveActivity(Intent intent, int flags) {
        return basePackageManager.resolveActivity(intent, flags);
    }

    @Override
    public ProviderInfo resolveContentProvider(String name, int flags) {
        return basePackageManager.resolveContentProvider(name, flags);
    }

    @Override
    public ResolveInfo resolveService(Intent intent, int flags) {
        return basePackageManager.resolveService(intent, flags);
    }

    @Override
    public void setApplicationCategoryHint(String packageName, int categoryHint) {
        basePackageManager.setApplicationCategoryHint(packageName, categoryHint);
    }

    /**
     * The new state is stored by the host. getApplicationEnabledSetting above does not read it
     * back and keeps returning 0.
     */
    @Override
    public void setApplicationEnabledSetting(String packageName, int newState, int flags) {
        basePackageManager.setApplicationEnabledSetting(packageName, newState, flags);
    }

    /**
     * Same split as the application setting: the write goes to the host, and
     * getComponentEnabledSetting still reports 0.
     */
    @Override
    public void setComponentEnabledSetting(ComponentName componentName, int newState, int flags) {
        basePackageManager.setComponentEnabledSetting(componentName, newState, flags);
    }

    @Override
    public void setInstallerPackageName(String targetPackage, String installerPackageName) {
        basePackageManager.setInstallerPackageName(targetPackage, installerPackageName);
    }

    @Override
    public void updateInstantAppCookie(byte[] cookie) {
        basePackageManager.updateInstantAppCookie(cookie);
    }

    @Override
    public void verifyPendingInstall(int id, int response) {
        basePackageManager.verifyPendingInstall(id, response);
    }

    /**
     * The callback is handed to the host manager, which decides on which thread it is invoked.
     */
    @Override
    public void registerDexModule(String dexModulePath, DexModuleRegisterCallback callback) {
        basePackageManager.registerDexModule(dexModulePath, callback);
    }


    // The remaining hidden abstract methods of the platform PackageManager go to the host's.
    @Override
    public android.content.pm.PackageInfo getPackageInfoAsUser(java.lang.String packageName, int flags, int userId) throws android.content.pm.PackageManager.NameNotFoundException {
        // The userId is passed to the host as given. It is not replaced with CRuntime.userId,
        // unlike the name-based checkSignatures.
        return basePackageManager.getPackageInfoAsUser(packageName, flags, userId);
    }

    @Override
    public android.content.Intent getCarLaunchIntentForPackage(java.lang.String packageName) {
        return basePackageManager.getCarLaunchIntentForPackage(packageName);
    }

    @Override
    public int getPackageUidAsUser(java.lang.String packageName, int userId) throws android.content.pm.PackageManager.NameNotFoundException {
        // Both getPackageUidAsUser overloads forward the caller's user id untouched, and an
        // unknown package surfaces as the host's NameNotFoundException.
        return basePackageManager.getPackageUidAsUser(packageName, userId);
    }

    @Override
    public int getPackageUidAsUser(java.lang.String packageName, int flags, int userId) throws android.content.pm.PackageManager.NameNotFoundException {
        return basePackageManager.getPackageUidAsUser(packageName, flags, userId);
    }

    @Override
    public boolean arePermissionsIndividuallyControlled() {
        return basePackageManager.arePermissionsIndividuallyControlled();
    }

    @Override
    public boolean isWirelessConsentModeEnabled() {
        return basePackageManager.isWirelessConsentModeEnabled();
    }

    @Override
    public android.content.pm.ApplicationInfo getApplicationInfoAsUser(java.lang.String packageName, int flags, int userId) throws android.content.pm.PackageManager.NameNotFoundException {
        // Same rule as getPackageInfoAsUser: the host resolves the package for the supplied user,
        // and the service is not consulted.
        return basePackageManager.getApplicationInfoAsUser(packageName, flags, userId);
    }

    @Override
    public java.util.List<android.content.pm.PackageInfo> getInstalledPackagesAsUser(int flags, int userId) {
        return basePackageManager.getInstalledPackagesAsUser(flags, userId);
    }

    @Override
    public void grantRuntimePermission(java.lang.String packageName, java.lang.String permName, android.os.UserHandle user) {
        // Grants go straight to the host. The permission-name sets declared at the top of this
        // class are not checked here or in revokeRuntimePermission.
        basePackageManager.grantRuntimePermission(packageName, permName, user);
    }

    @Override
    public void revokeRuntimePermission(java.lang.String packageName, java.lang.String permName, android.os.UserHandle user) {
        basePackageManager.revokeRuntimePermission(packageName, permName, user);
    }

    @Override
    public int getPermissionFlags(java.lang.String permName, java.lang.String packageName, android.os.UserHandle user) {
        // The flag lookup and the update below both act on the host's permission state for the
        // given UserHandle.
        return basePackageManager.getPermissionFlags(permName, packageName, user);
    }

    @Override
    public void updatePermissionFlags(java.lang.String permName, java.lang.String packageName, int flagMask, int flagValues, android.os.UserHandle user) {
        basePackageManager.updatePermissionFlags(permName, packageName, flagMask, flagValues, user);
    }

    /**
     * The host answers for its own calling package, since this method receives no package name.
     */
    @Override
    public boolean shouldShowRequestPermissionRationale(java.lang.String permName) {
        return basePackageManager.shouldShowRequestPermissionRationale(permName);
    }

    @Override
    public java.lang.String[] getNamesForUids(int[] uids) {
        return basePackageManager.getNamesForUids(uids);
    }

    @Override
    public int getUidForSharedUser(java.lang.String sharedUserName) throws android.content.pm.PackageManager.NameNotFoundException {
        return basePackageManager.getUidForSharedUser(sharedUserName);
    }

    @Override
    public java.util.List<android.content.pm.ApplicationInfo> getInstalledApplicationsAsUser(int flags, int userId) {
        return basePackageManager.getInstalledApplicationsAsUser(flags, userId);
    }

    @Override
    public java.util.List<android.content.pm.InstantAppInfo> getInstantApps() {
        return basePackageManager.getInstantApps();
    }

    @Override
    public android.graphics.drawable.Drawable getInstantAppIcon(java.lang.String packageName) {
        return basePackageManager.getInstantAppIcon(packageName);
    }

    @Override
    public int getInstantAppCookieMaxSize() {
        return basePackageManager.getInstantAppCookieMaxSize();
    }

    @Override
    public boolean setInstantAppCookie(byte[] cookie) {
        return basePackageManager.setInstantAppCookie(cookie);
    }

    @Override
    public java.util.List<android.content.pm.SharedLibraryInfo> getSharedLibrariesAsUser(int flags, int userId) {
        return basePackageManager.getSharedLibrariesAsUser(flags, userId);
    }

    @Override
    public java.lang.String getServicesSystemSharedLibraryPackageName() {
        return basePackageManager.getServicesSystemSharedLibraryPackageName();
    }

    @Override
    public java.lang.String getSharedSystemSharedLibraryPackageName() {
        return basePackageManager.getSharedSystemSharedLibraryPackageName();
    }

    @Override
    public android.content.pm.ResolveInfo resolveActivityAsUser(android.content.Intent intent, int flags, int userId) {
        // Unlike resolveActivityInPackage, this user-specific resolve never looks at independent
        // packages. It returns exactly what the host resolves.
        return basePackageManager.resolveActivityAsUser(intent, flags, userId);
    }

    @Override
    public java.util.List<android.content.pm.ResolveInfo> queryIntentActivitiesAsUser(android.content.Intent intent, int flags, int userId) {
        // The user-scoped query variants from here to resolveContentProviderAsUser all hand
        // intent, flags and userId to the host unchanged.
        return basePackageManager.queryIntentActivitiesAsUser(intent, flags, userId);
    }

    @Override
    public java.util.List<android.content.pm.ResolveInfo> queryBroadcastReceiversAsUser(android.content.Intent intent, int flags, int userId) {
        return basePackageManager.queryBroadcastReceiversAsUser(intent, flags, userId);
    }

    @Override
    public android.content.pm.ResolveInfo resolveServiceAsUser(android.content.Intent intent, int flags, int userId) {
        return basePackageManager.resolveServiceAsUser(intent, flags, userId);
    }

    @Override
    public java.util.List<android.content.pm.ResolveInfo> queryIntentServicesAsUser(android.content.Intent intent, int flags, int userId) {
        return basePackageManager.queryIntentServicesAsUser(intent, flags, userId);
    }

    @Override
    public java.util.List<android.content.pm.ResolveInfo> queryIntentContentProvidersAsUser(android.content.Intent intent, int flags, int userId) {
        return basePackageManager.queryIntentContentProvidersAsUser(intent, flags, userId);
    }

    @Override
    public android.content.pm.ProviderInfo resolveContentProviderAsUser(java.lang.String providerName, int flags, int userId) {
        return basePackageManager.resolveContentProviderAsUser(providerName, flags, userId);
    }

    @Override
    public android.graphics.drawable.Drawable getUserBadgeForDensity(android.os.UserHandle user, int density) {
        return basePackageManager.getUserBadgeForDensity(user, density);
    }

    @Override
    public android.graphics.drawable.Drawable getUserBadgeForDensityNoBackground(android.os.UserHandle user, int density) {
        return basePackageManager.getUserBadgeForDensityNoBackground(user, density);
    }

    @Override
    public android.content.res.Resources getResourcesForApplicationAsUser(java.lang.String packageName, int userId) throws android.content.pm.PackageManager.NameNotFoundException {
        return basePackageManager.getResourcesForApplicationAsUser(packageName, userId);
    }

    @Override
    public int installExistingPackage(java.lang.String packageName) throws android.content.pm.PackageManager.NameNotFoundException {
        // Both installExistingPackage overloads return the host's result code and let the host's
        // NameNotFoundException propagate.
        return basePackageManager.installExistingPackage(packageName);
    }

    @Override
    public int installExistingPackage(java.lang.String packageName, int installReason) throws android.content.pm.PackageManager.NameNotFoundException {
        return basePackageManager.installExistingPackage(packageName, installReason);
    }

    @Override
    public int installExistingPackageAsUser(java.lang.String packageName, int userId) throws android.content.pm.PackageManager.NameNotFoundException {
        return basePackageManager.installExistingPackageAsUser(packageName, userId);
    }

    @Override
    public void verifyIntentFilter(int verificationId, int verificationCode, java.util.List<java.lang.String> failedDomains) {
        basePackageManager.verifyIntentFilter(verificationId, verificationCode, failedDomains);
    }

    @Override
    public int getIntentVerificationStatusAsUser(java.lang.String packageName, int userId) {
        return basePackageManager.getIntentVerificationStatusAsUser(packageName, userId);
    }

    @Override
    public boolean updateIntentVerificationStatusAsUser(java.lang.String packageName, int status, int userId) {
        return basePackageManager.updateIntentVerificationStatusAsUser(packageName, status, userId);
    }

    @Override
    public java.util.List<android.content.pm.IntentFilterVerificationInfo> getIntentFilterVerifications(java.lang.String packageName) {
        return basePackageManager.getIntentFilterVerifications(packageName);
    }

    @Override
    public java.util.List<android.content.IntentFilter> getAllIntentFilters(java.lang.String packageName) {
        return basePackageManager.getAllIntentFilters(packageName);
    }

    @Override
    public java.lang.String getDefaultBrowserPackageNameAsUser(int userId) {
        return basePackageManager.getDefaultBrowserPackageNameAsUser(userId);
    }

    @Override
    public boolean setDefaultBrowserPackageNameAsUser(java.lang.String packageName, int userId) {
        return basePackageManager.setDefaultBrowserPackageNameAsUser(packageName, userId);
    }

    @Override
    public void setUpdateAvailable(java.lang.String packageName, boolean updateAvailable) {
        basePackageManager.setUpdateAvailable(packageName, updateAvailable);
    }

    @Override
    public void deletePackage(java.lang.String packageName, android.content.pm.IPackageDeleteObserver observer, int flags) {
        // Deletion is performed by the host, and the observer is called back by the host.
        // CPackageManagerService is not told about it here.
        basePackageManager.deletePackage(packageName, observer, flags);
    }

    @Override
    public void deletePackageAsUser(java.lang.String packageName, android.content.pm.IPackageDeleteObserver observer, int flags, int userId) {
        basePackageManager.deletePackageAsUser(packageName, observer, flags, userId);
    }

    @Override
    public void clearApplicationUserData(java.lang.String packageName, android.content.pm.IPackageDataObserver observer) {
        // Data clearing and cache deletion are host operations, and the observer receives the
        // host's callbacks.
        basePackageManager.clearApplicationUserData(packageName, observer);
    }

    @Override
    public void deleteApplicationCacheFiles(java.lang.String packageName, android.content.pm.IPackageDataObserver observer) {
        basePackageManager.deleteApplicationCacheFiles(packageName, observer);
    }

    @Override
    public void deleteApplicationCacheFilesAsUser(java.lang.String packageName, int userId, android.content.pm.IPackageDataObserver observer) {
        basePackageManager.deleteApplicationCacheFilesAsUser(packageName, userId, observer);
    }

    @Override
    public void freeStorageAndNotify(java.lang.String volumeUuid, long freeStorageSize, android.content.pm.IPackageDataObserver observer) {
        basePackageManager.freeStorageAndNotify(volumeUuid, freeStorageSize, observer);
    }

    @Override
    public void freeStorage(java.lang.String volumeUuid, long freeStorageSize, android.content.IntentSender pi) {
        // Free-space requests name a volume by its UUID string, and the host reports completion
        // through the supplied IntentSender.
        basePackageManager.freeStorage(volumeUuid, freeStorageSize, pi);
    }

    @Override
    public void getPackageSizeInfoAsUser(java.lang.String packageName, int userId, android.content.pm.IPackageStatsObserver observer) {
        basePackageManager.getPackageSizeInfoAsUser(packageName, userId, observer);
    }

    @Override
    public void replacePreferredActivity(android.content.IntentFilter filter, int match, android.content.ComponentName[] set, android.content.ComponentName activity) {
        basePackageManager.replacePreferredActivity(filter, match, set, activity);
    }

    @Override
    public android.content.ComponentName getHomeActivities(java.util.List<android.content.pm.ResolveInfo> outActivities) {
        // The host fills outActivities with the home candidates and returns the preferred
        // component. The caller must pass a list it can modify.
        return basePackageManager.getHomeActivities(outActivities);
    }

    @Override
    public void flushPackageRestrictionsAsUser(int userId) {
        basePackageManager.flushPackageRestrictionsAsUser(userId);
    }

    @Override
    public boolean setApplicationHiddenSettingAsUser(java.lang.String packageName, boolean hidden, android.os.UserHandle user) {
        // Hidden-state writes and reads are both forwarded, so a value set here is what
        // getApplicationHiddenSettingAsUser returns, as far as the host stores it.
        return basePackageManager.setApplicationHiddenSettingAsUser(packageName, hidden, user);
    }

    @Override
    public boolean getApplicationHiddenSettingAsUser(java.lang.String packageName, android.os.UserHandle user) {
        return basePackageManager.getApplicationHiddenSettingAsUser(packageName, user);
    }

    @Override
    public void addOnPermissionsChangeListener(android.content.pm.PackageManager.OnPermissionsChangedListener listener) {
        // The listener is registered with the host, so it only hears about permission changes the
        // host reports.
        basePackageManager.addOnPermissionsChangeListener(listener);
    }

    @Override
    public void removeOnPermissionsChangeListener(android.content.pm.PackageManager.OnPermissionsChangedListener listener) {
        basePackageManager.removeOnPermissionsChangeListener(listener);
    }

    @Override
    public android.content.pm.KeySet getKeySetByAlias(java.lang.String packageName, java.lang.String alias) {
        // Key-set lookups and the isSignedBy checks use the host's signing data, unlike
        // checkSignatures(String, String), which asks the service.
        return basePackageManager.getKeySetByAlias(packageName, alias);
    }

    @Override
    public android.content.pm.KeySet getSigningKeySet(java.lang.String packageName) {
        return basePackageManager.getSigningKeySet(packageName);
    }

    @Override
    public boolean isSignedBy(java.lang.String packageName, android.content.pm.KeySet ks) {
        return basePackageManager.isSignedBy(packageName, ks);
    }

    @Override
    public boolean isSignedByExactly(java.lang.String packageName, android.content.pm.KeySet ks) {
        return basePackageManager.isSignedByExactly(packageName, ks);
    }

    @Override
    public boolean isPackageSuspendedForUser(java.lang.String packageName, int userId) {
        return basePackageManager.isPackageSuspendedForUser(packageName, userId);
    }

    @Override
    public int getMoveStatus(int moveId) {
        return basePackageManager.getMoveStatus(moveId);
    }

    @Override
    public void registerMoveCallback(android.content.pm.PackageManager.MoveCallback callback, android.os.Handler handler) {
        // The handler tells the host which thread delivers the callback. Unregistering must use
        // the same callback object.
        basePackageManager.registerMoveCallback(callback, handler);
    }

    @Override
    public void unregisterMoveCallback(android.content.pm.PackageManager.MoveCallback callback) {
        basePackageManager.unregisterMoveCallback(callback);
    }

    @Override
    public int movePackage(java.lang.String packageName, android.os.storage.VolumeInfo vol) {
        // movePackage returns the host's move id, which can then be passed to getMoveStatus.
        return basePackageManager.movePackage(packageName, vol);
    }

    @Override
    public android.os.storage.VolumeInfo getPackageCurrentVolume(android.content.pm.ApplicationInfo app) {
        return basePackageManager.getPackageCurrentVolume(app);
    }

    @Override
    public java.util.List<android.os.storage.VolumeInfo> getPackageCandidateVolumes(android.content.pm.ApplicationInfo app) {
        return basePackageManager.getPackageCandidateVolumes(app);
    }

    @Override
    public int movePrimaryStorage(android.os.storage.VolumeInfo vol) {
        return basePackageManager.movePrimaryStorage(vol);
    }

    @Override
    public android.os.storage.VolumeInfo getPrimaryStorageCurrentVolume() {
        return basePackageManager.getPrimaryStorageCurrentVolume();
    }

    @Override
    public java.util.List<android.os.storage.VolumeInfo> getPrimaryStorageCandidateVolumes() {
        return basePackageManager.getPrimaryStorageCandidateVolumes();
    }

    @Override
    public android.content.pm.VerifierDeviceIdentity getVerifierDeviceIdentity() {
        return basePackageManager.getVerifierDeviceIdentity();
    }

    @Override
    public boolean isUpgrade() {
        // Reports the host's upgrade flag, not any state kept by this runtime.
        return basePackageManager.isUpgrade();
    }

    @Override
    public void addCrossProfileIntentFilter(android.content.IntentFilter filter, int sourceUserId, int targetUserId, int flags) {
        // Cross-profile filters are added and cleared on the host between the two user ids given,
        // which are not translated.
        basePackageManager.addCrossProfileIntentFilter(filter, sourceUserId, targetUserId, flags);
    }

    @Override
    public void clearCrossProfileIntentFilters(int sourceUserId) {
        basePackageManager.clearCrossProfileIntentFilters(sourceUserId);
    }

    @Override
    public android.graphics.drawable.Drawable loadItemIcon(android.content.pm.PackageItemInfo itemInfo, android.content.pm.ApplicationInfo appInfo) {
        // Item icons are loaded by the host from the given item and application info. Both the
        // badged and unbadged variants follow this path.
        return basePackageManager.loadItemIcon(itemInfo, appInfo);
    }

    @Override
    public android.graphics.drawable.Drawable loadUnbadgedItemIcon(android.content.pm.PackageItemInfo itemInfo, android.content.pm.ApplicationInfo appInfo) {
        return basePackageManager.loadUnbadgedItemIcon(itemInfo, appInfo);
    }

    @Override
    public boolean isPackageAvailable(java.lang.String packageName) {
        // Availability is the host's view of the package name. The service's independent records
        // are not checked.
        return basePackageManager.isPackageAvailable(packageName);
    }

    @Override
    public int getInstallReason(java.lang.String packageName, android.os.UserHandle user) {
        return basePackageManager.getInstallReason(packageName, user);
    }

    @Override
    public android.content.ComponentName getInstantAppResolverSettingsComponent() {
        return basePackageManager.getInstantAppResolverSettingsComponent();
    }

    @Override
    public android.content.ComponentName getInstantAppInstallerComponent() {
        return basePackageManager.getInstantAppInstallerComponent();
    }

    @Override
    public java.lang.String getInstantAppAndroidId(java.lang.String packageName, android.os.UserHandle user) {
        return basePackageManager.getInstantAppAndroidId(packageName, user);
    }

    /**
     * Orders resolve results from best to worst by priority, then preferredOrder, then isDefault,
     * then match. It does not subtract values, so large or negative numbers cannot overflow the
     * result.
     */
    static class ResolveInfoComparator implements Comparator<ResolveInfo> {
        @Override
        public int compare(ResolveInfo resolveInfo1, ResolveInfo resolveInfo2) {
            // The higher priority sorts first. For example, priorities 5 and 3 give -1, so the
            // entry with 5 comes before the entry with 3.
            if (resolveInfo1.priority != resolveInfo2.priority) {
                return resolveInfo1.priority > resolveInfo2.priority ? -1 : 1;
            } else if (resolveInfo1.preferredOrder != resolveInfo2.preferredOrder) {
                return resolveInfo1.preferredOrder > resolveInfo2.preferredOrder ? -1 : 1;
            } else if (resolveInfo1.isDefault != resolveInfo2.isDefault) {
                return resolveInfo1.isDefault ? -1 : 1;
            } else if (resolveInfo1.match != resolveInfo2.match) {
                return resolveInfo1.match > resolveInfo2.match ? -1 : 1;
            }
            // The two results are equal on all four fields. Returning 0 lets a stable sort keep
            // their original relative order.
            return 0;
        }

    }

    private static final List<ResolveInfo> resolveList = new ArrayList<>();
    /**
     * Declared as a raw Comparator and built from CPackageParserEx's ResolveInfoComparator, not
     * the nested class above. This is the instance getLaunchIntentForPackageInUser sorts with.
     */
    public static final Comparator resolveInfoComparator = new CPackageParserEx.ResolveInfoComparator();
}
