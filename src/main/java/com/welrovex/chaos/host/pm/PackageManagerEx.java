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

public class PackageManagerEx extends PackageManager {
    private static final Object LOCK = new Object();

    PackageManager basePackageManager = CRuntime.context.getPackageManager();

    public CPackageManagerService getPackageManagerService() {
        return CPackageManagerService.get();
    }

    public static final Set runtimePermissions = new HashSet<String>();
    public static final Set overlayInstallPermissions;
    public static final Set backgroundLocationPermissions = new HashSet<String>();

    static {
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
            runtimePermissions.add("android.permission.READ_MEDIA_IMAGES");
            runtimePermissions.add("android.permission.READ_MEDIA_VIDEO");
            runtimePermissions.add("android.permission.READ_MEDIA_AUDIO");
            runtimePermissions.add("android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        } else {
            runtimePermissions.add("android.permission.READ_EXTERNAL_STORAGE");
            runtimePermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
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
        overlayInstallPermissions = new HashSet<String>();
        overlayInstallPermissions.add("android.permission.SYSTEM_ALERT_WINDOW");
        overlayInstallPermissions.add("android.permission.SYSTEM_APPLICATION_OVERLAY");
        overlayInstallPermissions.add("android.permission.REQUEST_INSTALL_PACKAGES");
        overlayInstallPermissions.add("com.bbk.iqoo.logsystem.permission.READ_DATA");
        overlayInstallPermissions.add("com.bbk.iqoo.logsystem.permission.WRITE_DATA");
        overlayInstallPermissions.add("android.permission.INSTALL_PACKAGES");
    }

    static {
        backgroundLocationPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION");
    }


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
        if (getPackageManagerService().getPackageLite(userId, packageName).independent) {
            CPackageParser cParser = CPackageParserCache.getParser(packageName);
            new StringBuilder().append("getLaunchIntentForPackage cParser = ").append(cParser);
            if (cParser == null) {
                return null;
            }
            Intent intentToLaunch = new Intent("android.intent.action.MAIN");
            intentToLaunch.addCategory("android.intent.category.INFO");
            intentToLaunch.setPackage(packageName);

            List<ResolveInfo> ris = new ArrayList<>();
            CIntentResolver.queryActivities(userId, CRuntime.context, cParser, intentToLaunch, 0, ris);

            if (ris.isEmpty()) {
                intentToLaunch.removeCategory("android.intent.category.INFO");
                intentToLaunch.addCategory("android.intent.category.LAUNCHER");
                intentToLaunch.setPackage(packageName);
                CIntentResolver.queryActivities(userId, CRuntime.context, cParser, intentToLaunch, 0, ris);
            }

            if (ris.isEmpty()) {
                return null;
            }

            Collections.sort(ris, resolveInfoComparator);

            Intent realIntentToLaunch = new Intent(intentToLaunch);
            realIntentToLaunch.setClassName(ris.get(0).activityInfo.packageName, ris.get(0).activityInfo.name);
            return realIntentToLaunch;
        } else {
            return getLaunchIntentForPackage(packageName);
        }
    }

    public ResolveInfo resolveActivityInPackage(int userId, Intent intent, int flags, CPackageLite packageLite) {
        if (packageLite != null && packageLite.independent) {
            CPackageParser packageParser = CPackageParserCache.getParser(packageLite.packageName);
            List<ResolveInfo> ris = new ArrayList<>();
            CIntentResolver.queryActivities(userId, CRuntime.context, packageParser, intent, flags, ris);
            if (!ris.isEmpty()) {
                return ris.get(0);
            }
        }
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

    @Override
    public int checkSignatures(String packageName1, String packageName2) {
        return PackageManager.SIGNATURE_MATCH;
    }

    @Override
    public int checkSignatures(int uid1, int uid2) {
        return PackageManager.SIGNATURE_MATCH;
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

    @Override
    public int getApplicationEnabledSetting(String packageName) {
        return 0;
    }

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

    @Override
    public void setApplicationEnabledSetting(String packageName, int newState, int flags) {
        basePackageManager.setApplicationEnabledSetting(packageName, newState, flags);
    }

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

    @Override
    public void registerDexModule(String dexModulePath, DexModuleRegisterCallback callback) {
        basePackageManager.registerDexModule(dexModulePath, callback);
    }


    // The remaining hidden abstract methods of the platform PackageManager go to the host's.
    @Override
    public android.content.pm.PackageInfo getPackageInfoAsUser(java.lang.String a0, int a1, int a2) throws android.content.pm.PackageManager.NameNotFoundException {
        return basePackageManager.getPackageInfoAsUser(a0, a1, a2);
    }

    @Override
    public android.content.Intent getCarLaunchIntentForPackage(java.lang.String a0) {
        return basePackageManager.getCarLaunchIntentForPackage(a0);
    }

    @Override
    public int getPackageUidAsUser(java.lang.String a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException {
        return basePackageManager.getPackageUidAsUser(a0, a1);
    }

    @Override
    public int getPackageUidAsUser(java.lang.String a0, int a1, int a2) throws android.content.pm.PackageManager.NameNotFoundException {
        return basePackageManager.getPackageUidAsUser(a0, a1, a2);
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
    public android.content.pm.ApplicationInfo getApplicationInfoAsUser(java.lang.String a0, int a1, int a2) throws android.content.pm.PackageManager.NameNotFoundException {
        return basePackageManager.getApplicationInfoAsUser(a0, a1, a2);
    }

    @Override
    public java.util.List<android.content.pm.PackageInfo> getInstalledPackagesAsUser(int a0, int a1) {
        return basePackageManager.getInstalledPackagesAsUser(a0, a1);
    }

    @Override
    public void grantRuntimePermission(java.lang.String a0, java.lang.String a1, android.os.UserHandle a2) {
        basePackageManager.grantRuntimePermission(a0, a1, a2);
    }

    @Override
    public void revokeRuntimePermission(java.lang.String a0, java.lang.String a1, android.os.UserHandle a2) {
        basePackageManager.revokeRuntimePermission(a0, a1, a2);
    }

    @Override
    public int getPermissionFlags(java.lang.String a0, java.lang.String a1, android.os.UserHandle a2) {
        return basePackageManager.getPermissionFlags(a0, a1, a2);
    }

    @Override
    public void updatePermissionFlags(java.lang.String a0, java.lang.String a1, int a2, int a3, android.os.UserHandle a4) {
        basePackageManager.updatePermissionFlags(a0, a1, a2, a3, a4);
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(java.lang.String a0) {
        return basePackageManager.shouldShowRequestPermissionRationale(a0);
    }

    @Override
    public java.lang.String[] getNamesForUids(int[] a0) {
        return basePackageManager.getNamesForUids(a0);
    }

    @Override
    public int getUidForSharedUser(java.lang.String a0) throws android.content.pm.PackageManager.NameNotFoundException {
        return basePackageManager.getUidForSharedUser(a0);
    }

    @Override
    public java.util.List<android.content.pm.ApplicationInfo> getInstalledApplicationsAsUser(int a0, int a1) {
        return basePackageManager.getInstalledApplicationsAsUser(a0, a1);
    }

    @Override
    public java.util.List<android.content.pm.InstantAppInfo> getInstantApps() {
        return basePackageManager.getInstantApps();
    }

    @Override
    public android.graphics.drawable.Drawable getInstantAppIcon(java.lang.String a0) {
        return basePackageManager.getInstantAppIcon(a0);
    }

    @Override
    public int getInstantAppCookieMaxSize() {
        return basePackageManager.getInstantAppCookieMaxSize();
    }

    @Override
    public boolean setInstantAppCookie(byte[] a0) {
        return basePackageManager.setInstantAppCookie(a0);
    }

    @Override
    public java.util.List<android.content.pm.SharedLibraryInfo> getSharedLibrariesAsUser(int a0, int a1) {
        return basePackageManager.getSharedLibrariesAsUser(a0, a1);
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
    public android.content.pm.ResolveInfo resolveActivityAsUser(android.content.Intent a0, int a1, int a2) {
        return basePackageManager.resolveActivityAsUser(a0, a1, a2);
    }

    @Override
    public java.util.List<android.content.pm.ResolveInfo> queryIntentActivitiesAsUser(android.content.Intent a0, int a1, int a2) {
        return basePackageManager.queryIntentActivitiesAsUser(a0, a1, a2);
    }

    @Override
    public java.util.List<android.content.pm.ResolveInfo> queryBroadcastReceiversAsUser(android.content.Intent a0, int a1, int a2) {
        return basePackageManager.queryBroadcastReceiversAsUser(a0, a1, a2);
    }

    @Override
    public android.content.pm.ResolveInfo resolveServiceAsUser(android.content.Intent a0, int a1, int a2) {
        return basePackageManager.resolveServiceAsUser(a0, a1, a2);
    }

    @Override
    public java.util.List<android.content.pm.ResolveInfo> queryIntentServicesAsUser(android.content.Intent a0, int a1, int a2) {
        return basePackageManager.queryIntentServicesAsUser(a0, a1, a2);
    }

    @Override
    public java.util.List<android.content.pm.ResolveInfo> queryIntentContentProvidersAsUser(android.content.Intent a0, int a1, int a2) {
        return basePackageManager.queryIntentContentProvidersAsUser(a0, a1, a2);
    }

    @Override
    public android.content.pm.ProviderInfo resolveContentProviderAsUser(java.lang.String a0, int a1, int a2) {
        return basePackageManager.resolveContentProviderAsUser(a0, a1, a2);
    }

    @Override
    public android.graphics.drawable.Drawable getUserBadgeForDensity(android.os.UserHandle a0, int a1) {
        return basePackageManager.getUserBadgeForDensity(a0, a1);
    }

    @Override
    public android.graphics.drawable.Drawable getUserBadgeForDensityNoBackground(android.os.UserHandle a0, int a1) {
        return basePackageManager.getUserBadgeForDensityNoBackground(a0, a1);
    }

    @Override
    public android.content.res.Resources getResourcesForApplicationAsUser(java.lang.String a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException {
        return basePackageManager.getResourcesForApplicationAsUser(a0, a1);
    }

    @Override
    public int installExistingPackage(java.lang.String a0) throws android.content.pm.PackageManager.NameNotFoundException {
        return basePackageManager.installExistingPackage(a0);
    }

    @Override
    public int installExistingPackage(java.lang.String a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException {
        return basePackageManager.installExistingPackage(a0, a1);
    }

    @Override
    public int installExistingPackageAsUser(java.lang.String a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException {
        return basePackageManager.installExistingPackageAsUser(a0, a1);
    }

    @Override
    public void verifyIntentFilter(int a0, int a1, java.util.List<java.lang.String> a2) {
        basePackageManager.verifyIntentFilter(a0, a1, a2);
    }

    @Override
    public int getIntentVerificationStatusAsUser(java.lang.String a0, int a1) {
        return basePackageManager.getIntentVerificationStatusAsUser(a0, a1);
    }

    @Override
    public boolean updateIntentVerificationStatusAsUser(java.lang.String a0, int a1, int a2) {
        return basePackageManager.updateIntentVerificationStatusAsUser(a0, a1, a2);
    }

    @Override
    public java.util.List<android.content.pm.IntentFilterVerificationInfo> getIntentFilterVerifications(java.lang.String a0) {
        return basePackageManager.getIntentFilterVerifications(a0);
    }

    @Override
    public java.util.List<android.content.IntentFilter> getAllIntentFilters(java.lang.String a0) {
        return basePackageManager.getAllIntentFilters(a0);
    }

    @Override
    public java.lang.String getDefaultBrowserPackageNameAsUser(int a0) {
        return basePackageManager.getDefaultBrowserPackageNameAsUser(a0);
    }

    @Override
    public boolean setDefaultBrowserPackageNameAsUser(java.lang.String a0, int a1) {
        return basePackageManager.setDefaultBrowserPackageNameAsUser(a0, a1);
    }

    @Override
    public void setUpdateAvailable(java.lang.String a0, boolean a1) {
        basePackageManager.setUpdateAvailable(a0, a1);
    }

    @Override
    public void deletePackage(java.lang.String a0, android.content.pm.IPackageDeleteObserver a1, int a2) {
        basePackageManager.deletePackage(a0, a1, a2);
    }

    @Override
    public void deletePackageAsUser(java.lang.String a0, android.content.pm.IPackageDeleteObserver a1, int a2, int a3) {
        basePackageManager.deletePackageAsUser(a0, a1, a2, a3);
    }

    @Override
    public void clearApplicationUserData(java.lang.String a0, android.content.pm.IPackageDataObserver a1) {
        basePackageManager.clearApplicationUserData(a0, a1);
    }

    @Override
    public void deleteApplicationCacheFiles(java.lang.String a0, android.content.pm.IPackageDataObserver a1) {
        basePackageManager.deleteApplicationCacheFiles(a0, a1);
    }

    @Override
    public void deleteApplicationCacheFilesAsUser(java.lang.String a0, int a1, android.content.pm.IPackageDataObserver a2) {
        basePackageManager.deleteApplicationCacheFilesAsUser(a0, a1, a2);
    }

    @Override
    public void freeStorageAndNotify(java.lang.String a0, long a1, android.content.pm.IPackageDataObserver a2) {
        basePackageManager.freeStorageAndNotify(a0, a1, a2);
    }

    @Override
    public void freeStorage(java.lang.String a0, long a1, android.content.IntentSender a2) {
        basePackageManager.freeStorage(a0, a1, a2);
    }

    @Override
    public void getPackageSizeInfoAsUser(java.lang.String a0, int a1, android.content.pm.IPackageStatsObserver a2) {
        basePackageManager.getPackageSizeInfoAsUser(a0, a1, a2);
    }

    @Override
    public void replacePreferredActivity(android.content.IntentFilter a0, int a1, android.content.ComponentName[] a2, android.content.ComponentName a3) {
        basePackageManager.replacePreferredActivity(a0, a1, a2, a3);
    }

    @Override
    public android.content.ComponentName getHomeActivities(java.util.List<android.content.pm.ResolveInfo> a0) {
        return basePackageManager.getHomeActivities(a0);
    }

    @Override
    public void flushPackageRestrictionsAsUser(int a0) {
        basePackageManager.flushPackageRestrictionsAsUser(a0);
    }

    @Override
    public boolean setApplicationHiddenSettingAsUser(java.lang.String a0, boolean a1, android.os.UserHandle a2) {
        return basePackageManager.setApplicationHiddenSettingAsUser(a0, a1, a2);
    }

    @Override
    public boolean getApplicationHiddenSettingAsUser(java.lang.String a0, android.os.UserHandle a1) {
        return basePackageManager.getApplicationHiddenSettingAsUser(a0, a1);
    }

    @Override
    public void addOnPermissionsChangeListener(android.content.pm.PackageManager.OnPermissionsChangedListener a0) {
        basePackageManager.addOnPermissionsChangeListener(a0);
    }

    @Override
    public void removeOnPermissionsChangeListener(android.content.pm.PackageManager.OnPermissionsChangedListener a0) {
        basePackageManager.removeOnPermissionsChangeListener(a0);
    }

    @Override
    public android.content.pm.KeySet getKeySetByAlias(java.lang.String a0, java.lang.String a1) {
        return basePackageManager.getKeySetByAlias(a0, a1);
    }

    @Override
    public android.content.pm.KeySet getSigningKeySet(java.lang.String a0) {
        return basePackageManager.getSigningKeySet(a0);
    }

    @Override
    public boolean isSignedBy(java.lang.String a0, android.content.pm.KeySet a1) {
        return basePackageManager.isSignedBy(a0, a1);
    }

    @Override
    public boolean isSignedByExactly(java.lang.String a0, android.content.pm.KeySet a1) {
        return basePackageManager.isSignedByExactly(a0, a1);
    }

    @Override
    public boolean isPackageSuspendedForUser(java.lang.String a0, int a1) {
        return basePackageManager.isPackageSuspendedForUser(a0, a1);
    }

    @Override
    public int getMoveStatus(int a0) {
        return basePackageManager.getMoveStatus(a0);
    }

    @Override
    public void registerMoveCallback(android.content.pm.PackageManager.MoveCallback a0, android.os.Handler a1) {
        basePackageManager.registerMoveCallback(a0, a1);
    }

    @Override
    public void unregisterMoveCallback(android.content.pm.PackageManager.MoveCallback a0) {
        basePackageManager.unregisterMoveCallback(a0);
    }

    @Override
    public int movePackage(java.lang.String a0, android.os.storage.VolumeInfo a1) {
        return basePackageManager.movePackage(a0, a1);
    }

    @Override
    public android.os.storage.VolumeInfo getPackageCurrentVolume(android.content.pm.ApplicationInfo a0) {
        return basePackageManager.getPackageCurrentVolume(a0);
    }

    @Override
    public java.util.List<android.os.storage.VolumeInfo> getPackageCandidateVolumes(android.content.pm.ApplicationInfo a0) {
        return basePackageManager.getPackageCandidateVolumes(a0);
    }

    @Override
    public int movePrimaryStorage(android.os.storage.VolumeInfo a0) {
        return basePackageManager.movePrimaryStorage(a0);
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
        return basePackageManager.isUpgrade();
    }

    @Override
    public void addCrossProfileIntentFilter(android.content.IntentFilter a0, int a1, int a2, int a3) {
        basePackageManager.addCrossProfileIntentFilter(a0, a1, a2, a3);
    }

    @Override
    public void clearCrossProfileIntentFilters(int a0) {
        basePackageManager.clearCrossProfileIntentFilters(a0);
    }

    @Override
    public android.graphics.drawable.Drawable loadItemIcon(android.content.pm.PackageItemInfo a0, android.content.pm.ApplicationInfo a1) {
        return basePackageManager.loadItemIcon(a0, a1);
    }

    @Override
    public android.graphics.drawable.Drawable loadUnbadgedItemIcon(android.content.pm.PackageItemInfo a0, android.content.pm.ApplicationInfo a1) {
        return basePackageManager.loadUnbadgedItemIcon(a0, a1);
    }

    @Override
    public boolean isPackageAvailable(java.lang.String a0) {
        return basePackageManager.isPackageAvailable(a0);
    }

    @Override
    public int getInstallReason(java.lang.String a0, android.os.UserHandle a1) {
        return basePackageManager.getInstallReason(a0, a1);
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
    public java.lang.String getInstantAppAndroidId(java.lang.String a0, android.os.UserHandle a1) {
        return basePackageManager.getInstantAppAndroidId(a0, a1);
    }

    static class ResolveInfoComparator implements Comparator<ResolveInfo> {
        @Override
        public int compare(ResolveInfo resolveInfo1, ResolveInfo resolveInfo2) {
            if (resolveInfo1.priority != resolveInfo2.priority) {
                return resolveInfo1.priority > resolveInfo2.priority ? -1 : 1;
            } else if (resolveInfo1.preferredOrder != resolveInfo2.preferredOrder) {
                return resolveInfo1.preferredOrder > resolveInfo2.preferredOrder ? -1 : 1;
            } else if (resolveInfo1.isDefault != resolveInfo2.isDefault) {
                return resolveInfo1.isDefault ? -1 : 1;
            } else if (resolveInfo1.match != resolveInfo2.match) {
                return resolveInfo1.match > resolveInfo2.match ? -1 : 1;
            }
            return 0;
        }

    }

    private static final List<ResolveInfo> resolveList = new ArrayList<>();
    public static final Comparator resolveInfoComparator = new CPackageParserEx.ResolveInfoComparator();
}
