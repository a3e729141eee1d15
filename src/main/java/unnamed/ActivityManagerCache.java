package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.RemoteException;

import com.welrovex.chaos.host.ICPackageManager;
import com.welrovex.chaos.os.CRuntime;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * The engine's package service ("chaos.service.package", ICPackageManager). A clone is a plugin the
 * PluginManager has installed for a virtual user. An independent clone is answered from the parse
 * of its own APK (ApkCache); any other clone's components are those of the app it was cloned
 * from, so intents are resolved with the host's PackageManager restricted to the plugin's package,
 * and only for packages installed as plugins of that user. Parsed receiver lists (with their
 * intent filters) are cached per package until the package is removed or refreshed.
 */
public final class ActivityManagerCache extends ICPackageManager.Stub {
    public static volatile ActivityManagerCache instance;

    /** The account managers (ChaosAccountManagerService), told when a plugin's packages change. */
    public final ArrayList listeners = new ArrayList();
    /** The same list, under the name the package receiver reads it by. */
    public final ArrayList accountManagers = listeners;
    /** The host app's side: its package manager. */
    public final Host host;
    /** Static receivers with their filters, by package name. */
    public final HashMap<String, List<ClientInfo>> receiverCache = new HashMap<>();

    /** The host app whose package manager answers for the clones. */
    public static final class Host {
        public final Context context;
        public final PackageManager packageManager;

        public Host(Context context) {
            this.context = context;
            this.packageManager = context.getPackageManager();
        }
    }

    public ActivityManagerCache() {
        Context context = CRuntime.hostContext != null ? CRuntime.hostContext : CRuntime.context;
        host = new Host(context);
    }

    public static ActivityManagerCache getInstance() {
        ActivityManagerCache current = instance;
        if (current == null) {
            synchronized (ActivityManagerCache.class) {
                current = instance;
                if (current == null) {
                    current = new ActivityManagerCache();
                    instance = current;
                }
            }
        }
        return current;
    }

    /** Makes sure the service and the plugin list it answers from exist. */
    public static void initialize() {
        getInstance();
        PluginManager.getInstance();
    }

    /** Packages of the Google services set live under user 0 for every user. */
    public static int effectiveUser(int userId, String packageName) {
        return packageName != null && GoogleServicesFilter.packageLabels.containsKey(packageName) ? 0 : userId;
    }

    public static PluginInfo getPluginInfo(int userId, String packageName) {
        if (packageName == null) {
            return null;
        }
        return PluginManager.getInstance().findPlugin(effectiveUser(userId, packageName), packageName, true);
    }

    public static PluginLiteInfo getPlugin(int userId, String packageName) {
        return getPluginInfo(userId, packageName);
    }

    public static PluginLiteInfo getLiteInfo(int userId, String packageName) {
        return getPluginInfo(userId, packageName);
    }

    public static boolean isPluginInstalled(int userId, String packageName) {
        return getPluginInfo(userId, packageName) != null;
    }

    /** Installed as a plugin of the user and present on the device to take its components from. */
    public static boolean isPackageInstalled(int userId, String packageName) {
        if (!isPluginInstalled(userId, packageName)) {
            return false;
        }
        try {
            getInstance().host.packageManager.getApplicationInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Services answering intent across the plugins of userId (-1: any user's plugins). With
     * pluginsOnly false the host's own answers are kept as well.
     */
    public static ArrayList queryIntentServices(int userId, Intent intent, int flags, boolean pluginsOnly) {
        ArrayList result = new ArrayList();
        List<ResolveInfo> infos;
        try {
            infos = getInstance().host.packageManager.queryIntentServices(intent, flags);
        } catch (Exception e) {
            return result;
        }
        if (infos == null) {
            return result;
        }
        for (ResolveInfo info : infos) {
            if (info.serviceInfo == null) {
                continue;
            }
            String packageName = info.serviceInfo.packageName;
            boolean plugin = userId == -1 ? hasPluginForAnyUser(packageName) : isPluginInstalled(userId, packageName);
            if (plugin || !pluginsOnly) {
                result.add(info);
            }
        }
        return result;
    }

    public static boolean hasPluginForAnyUser(String packageName) {
        ArrayList all = PluginManager.getInstance().getAllPlugins();
        if (all != null) {
            for (Object plugin : all) {
                if (plugin instanceof PluginLiteInfo && packageName.equals(((PluginLiteInfo) plugin).pkg)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The service of an installed plugin that answers intent for userId, or null. */
    public ResolveInfo resolveService(Intent intent, int userId) {
        List<ResolveInfo> infos;
        try {
            infos = host.packageManager.queryIntentServices(intent, 0);
        } catch (Exception e) {
            return null;
        }
        if (infos != null) {
            for (ResolveInfo info : infos) {
                if (info.serviceInfo != null && isPluginInstalled(userId, info.serviceInfo.packageName)) {
                    return info;
                }
            }
        }
        return null;
    }

    /** The parse of userId's clone packageName when it is an independent one, else null. */
    public static PackageParserBase getParser(int userId, String packageName) {
        PluginInfo plugin = getPluginInfo(userId, packageName);
        return plugin != null && plugin.independent ? ApkCache.getCached(packageName) : null;
    }

    /** The activities of the plugin packageName that answer intent. */
    @Override
    public ArrayList queryIntentActivities(int userId, String packageName, Intent intent, String resolvedType, int flags) {
        return queryIntents("activities", userId, packageName, intent, resolvedType, flags);
    }

    @Override
    public ArrayList queryIntentServices(int userId, String packageName, Intent intent, String resolvedType, int flags) {
        return queryIntents("services", userId, packageName, intent, resolvedType, flags);
    }

    @Override
    public ArrayList queryIntentReceivers(int userId, String packageName, Intent intent, String resolvedType, int flags) {
        return queryIntents("receivers", userId, packageName, intent, resolvedType, flags);
    }

    @Override
    public ArrayList queryIntentProviders(int userId, String packageName, Intent intent, String resolvedType, int flags) {
        return queryIntents("providers", userId, packageName, intent, resolvedType, flags);
    }

    /** The components of kind ("activities", "services", "receivers", "providers") of the plugin packageName that answer intent. */
    public ArrayList queryIntents(String kind, int userId, String packageName, Intent intent, String resolvedType, int flags) {
        ArrayList result = new ArrayList();
        if (packageName == null || !isPluginInstalled(userId, packageName)) {
            return result;
        }
        Intent query = new Intent(intent);
        if (query.getComponent() == null) {
            query.setPackage(packageName);
        } else if (!packageName.equals(query.getComponent().getPackageName())) {
            return result;
        }
        if (resolvedType != null && query.getData() != null) {
            query.setDataAndType(query.getData(), resolvedType);
        }
        PackageParserBase parser = getParser(userId, packageName);
        try {
            if (parser != null) {
                matchParsed(parser, kind, query, flags, result);
                return result;
            }
            PackageManager pm = host.packageManager;
            List<ResolveInfo> infos = kind.equals("activities") ? pm.queryIntentActivities(query, flags)
                    : kind.equals("services") ? pm.queryIntentServices(query, flags)
                    : kind.equals("receivers") ? pm.queryBroadcastReceivers(query, flags) : pm.queryIntentContentProviders(query, flags);
            if (infos != null) {
                result.addAll(infos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /** The parsed components of kind that query names, or (when it names none) whose filters match it. */
    public static void matchParsed(PackageParserBase parser, String kind, Intent query, int flags, List result) {
        for (Object component : parser.components(kind)) {
            ComponentInfo info = kind.equals("activities") ? parser.generateActivityInfo(flags, component)
                    : kind.equals("services") ? parser.generateServiceInfo(flags, component)
                    : kind.equals("receivers") ? parser.generateReceiverInfo(flags, component) : parser.generateProviderInfo(flags, component);
            IntentFilter match = null;
            for (IntentFilter filter : readFilters(component)) {
                if (filter.match(query.getAction(), query.getType(), query.getScheme(), query.getData(), query.getCategories(), "") >= 0) {
                    match = filter;
                    break;
                }
            }
            if (info == null || (query.getComponent() != null ? !query.getComponent().getClassName().equals(info.name) : match == null)) {
                continue;
            }
            ResolveInfo resolveInfo = new ResolveInfo();
            resolveInfo.filter = match;
            if (info instanceof ActivityInfo) {
                resolveInfo.activityInfo = (ActivityInfo) info;
            } else if (info instanceof ServiceInfo) {
                resolveInfo.serviceInfo = (ServiceInfo) info;
            } else {
                resolveInfo.providerInfo = (ProviderInfo) info;
            }
            result.add(resolveInfo);
        }
    }

    /**
     * The activity of an installed plugin intent starts: the named component, or else the first
     * match in the intent's package (plugin's when given). Null when none.
     */
    public ResolveInfo resolveActivity(int userId, Intent intent, int flags, PluginLiteInfo plugin) {
        String packageName = intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
        if (packageName == null && plugin != null) {
            packageName = plugin.pkg;
        }
        if (packageName == null) {
            return null;
        }
        if (intent.getComponent() != null) {
            if (!isPluginInstalled(userId, packageName)) {
                return null;
            }
            ActivityInfo info = getActivityInfo(userId, packageName, intent.getComponent(), flags);
            if (info == null) {
                return null;
            }
            ResolveInfo resolveInfo = new ResolveInfo();
            resolveInfo.activityInfo = info;
            return resolveInfo;
        }
        ArrayList infos = queryIntentActivities(userId, packageName, intent, intent.getType(), flags);
        return infos.isEmpty() ? null : (ResolveInfo) infos.get(0);
    }

    /** The launcher intent of the plugin packageName, or null. */
    public Intent getLaunchIntent(int userId, String packageName) {
        if (!isPluginInstalled(userId, packageName)) {
            return null;
        }
        Intent main = new Intent(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        main.setPackage(packageName);
        ArrayList infos = queryIntentActivities(userId, packageName, main, null, 0);
        if (infos.isEmpty()) {
            main.removeCategory(Intent.CATEGORY_LAUNCHER);
            main.addCategory(Intent.CATEGORY_INFO);
            infos = queryIntentActivities(userId, packageName, main, null, 0);
        }
        if (infos.isEmpty()) {
            return null;
        }
        ActivityInfo info = ((ResolveInfo) infos.get(0)).activityInfo;
        Intent launch = new Intent(Intent.ACTION_MAIN);
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        launch.setClassName(info.packageName, info.name);
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return launch;
    }

    /**
     * A permission of a plugin: granted when the app it clones asks for it in its manifest and the
     * host holds it.
     */
    @Override
    public int checkPackagePermission(int userId, String permission, String packageName, String hostPackage) {
        PackageInfo info = getPackageInfo(userId, packageName, PackageManager.GET_PERMISSIONS);
        if (info == null || info.requestedPermissions == null || !Arrays.asList(info.requestedPermissions).contains(permission)) {
            return PackageManager.PERMISSION_DENIED;
        }
        return host.packageManager.checkPermission(permission, hostPackage);
    }

    /**
     * The clone's package: its parse when it is independent (its code is the parsed APK), else the
     * host's record of the app.
     */
    @Override
    public PackageInfo getPackageInfo(int userId, String packageName, int flags) {
        if (!isPluginInstalled(userId, packageName)) {
            return null;
        }
        PackageParserBase parser = getParser(userId, packageName);
        try {
            PackageInfo info = parser != null ? parser.generatePackageInfo(flags) : host.packageManager.getPackageInfo(packageName, flags);
            if (parser != null && info != null && info.applicationInfo != null && info.applicationInfo.sourceDir == null) {
                info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = parser.apkFile.getPath();
            }
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public ApplicationInfo getApplicationInfo(int userId, String packageName, int flags) {
        PackageInfo info = getPackageInfo(userId, packageName, flags);
        return info == null ? null : info.applicationInfo;
    }

    @Override
    public int getPackageUid(int userId, String packageName) {
        ApplicationInfo info = getApplicationInfo(userId, packageName, 0);
        return info == null ? -1 : info.uid;
    }

    /** The component of kind (as in queryIntents) of userId's clone: from its parse when independent, else from the host. */
    public ComponentInfo getComponentInfo(String kind, int userId, ComponentName componentName, int flags) {
        String packageName = componentName.getPackageName();
        PackageParserBase parser = getParser(userId, packageName);
        if (parser != null) {
            ArrayList found = new ArrayList();
            matchParsed(parser, kind, new Intent().setComponent(componentName), flags, found);
            ResolveInfo info = found.isEmpty() ? null : (ResolveInfo) found.get(0);
            return info == null ? null : info.activityInfo != null ? info.activityInfo : info.serviceInfo != null ? info.serviceInfo : info.providerInfo;
        }
        PackageManager pm = host.packageManager;
        try {
            return !isPluginInstalled(userId, packageName) ? null : kind.equals("activities") ? pm.getActivityInfo(componentName, flags)
                    : kind.equals("services") ? pm.getServiceInfo(componentName, flags)
                    : kind.equals("receivers") ? pm.getReceiverInfo(componentName, flags) : pm.getProviderInfo(componentName, flags);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public ActivityInfo getActivityInfo(int userId, String packageName, ComponentName componentName, int flags) {
        return (ActivityInfo) getComponentInfo("activities", userId, componentName, flags);
    }

    @Override
    public ActivityInfo getReceiverInfo(int userId, String packageName, ComponentName componentName, int flags) {
        return (ActivityInfo) getComponentInfo("receivers", userId, componentName, flags);
    }

    @Override
    public ServiceInfo getServiceInfo(int userId, String packageName, ComponentName componentName, int flags) {
        return (ServiceInfo) getComponentInfo("services", userId, componentName, flags);
    }

    @Override
    public ProviderInfo getProviderInfo(int userId, String packageName, ComponentName componentName, int flags) {
        return (ProviderInfo) getComponentInfo("providers", userId, componentName, flags);
    }

    /** Carries no user: the calling clone's. */
    @Override
    public ResolveInfo resolveIntent(Intent intent, int flags) {
        return resolveActivity(CRuntime.rangeStart, intent, flags, null);
    }

    @Override
    public List<PackageInfo> getInstalledPackages(int userId, int flags) {
        List<PackageInfo> result = new ArrayList<>();
        for (Object plugin : PluginManager.getInstance().getAllPlugins()) {
            PackageInfo info = ((PluginLiteInfo) plugin).userId == userId ? getPackageInfo(userId, ((PluginLiteInfo) plugin).pkg, flags) : null;
            if (info != null) {
                result.add(info);
            }
        }
        return result;
    }

    @Override
    public List<ApplicationInfo> getInstalledApplications(int userId, int flags) {
        List<ApplicationInfo> result = new ArrayList<>();
        for (PackageInfo info : getInstalledPackages(userId, flags)) {
            result.add(info.applicationInfo);
        }
        return result;
    }

    @Override
    public List<PackageInfo> getPackagesHoldingPermissions(int userId, String packageName, String[] permissions, int flags) {
        List<PackageInfo> result = new ArrayList<>();
        for (PackageInfo info : getInstalledPackages(userId, flags | PackageManager.GET_PERMISSIONS)) {
            if (info.requestedPermissions != null && permissions != null
                    && !Collections.disjoint(Arrays.asList(info.requestedPermissions), Arrays.asList(permissions))) {
                result.add(info);
            }
        }
        return result;
    }

    /** The providers of userId's clones, by authority (null: all) and by process and meta-data key. */
    public List<ProviderInfo> findProviders(int userId, String authority, String processName, String metaDataKey, int flags) {
        List<ProviderInfo> result = new ArrayList<>();
        for (PackageInfo info : getInstalledPackages(userId, flags | PackageManager.GET_PROVIDERS)) {
            for (ProviderInfo provider : info.providers != null ? info.providers : new ProviderInfo[0]) {
                if ((authority == null || (provider.authority != null && Arrays.asList(provider.authority.split(";")).contains(authority)))
                        && (processName == null || processName.equals(provider.processName))
                        && (metaDataKey == null || (provider.metaData != null && provider.metaData.containsKey(metaDataKey)))) {
                    result.add(provider);
                }
            }
        }
        return result;
    }

    @Override
    public ProviderInfo resolveContentProvider(int userId, String authority, String metaDataKey, int flags) {
        List<ProviderInfo> providers = findProviders(userId, authority, null, null, flags);
        return providers.isEmpty() ? null : providers.get(0);
    }

    @Override
    public List<ProviderInfo> queryContentProviders(int userId, String processName, String metaDataKey, int flags) {
        return findProviders(userId, null, processName, metaDataKey, flags);
    }

    @Override
    public List<PermissionInfo> queryPermissionsByGroup(int userId, String groupName, String packageName) {
        List<PermissionInfo> result = new ArrayList<>();
        PackageInfo info = getPackageInfo(userId, packageName, PackageManager.GET_PERMISSIONS);
        for (PermissionInfo permission : info != null && info.permissions != null ? info.permissions : new PermissionInfo[0]) {
            if (groupName == null || groupName.equals(permission.group)) {
                result.add(permission);
            }
        }
        return result;
    }

    /** The permission groups an independent clone's APK declares (the host knows those of any other clone). */
    @Override
    public List<PermissionGroupInfo> getPermissionGroups(int userId, String packageName) {
        List<PermissionGroupInfo> result = new ArrayList<>();
        PackageParserBase parser = getParser(userId, packageName);
        for (Object group : parser != null ? parser.components("permissionGroups") : new ArrayList()) {
            try {
                result.add(new PermissionGroupInfo((PermissionGroupInfo) group.getClass().getField("info").get(group)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public PermissionGroupInfo getPermissionGroupInfo(int userId, String groupName, String packageName) {
        for (PermissionGroupInfo info : getPermissionGroups(userId, packageName)) {
            if (info.name != null && info.name.equals(groupName)) {
                return info;
            }
        }
        return null;
    }

    @Override
    public String getInstallerPackageName(String packageName) {
        return host.context.getPackageName();
    }

    @Override
    public int comparePackageSignatures(int userId, String pkg1, String pkg2, String permission) {
        PackageInfo p1 = getPackageInfo(userId, pkg1, PackageManager.GET_SIGNATURES);
        PackageInfo p2 = getPackageInfo(userId, pkg2, PackageManager.GET_SIGNATURES);
        if (p1 == null || p2 == null) {
            return PackageManager.SIGNATURE_UNKNOWN_PACKAGE;
        }
        if (p1.signatures == null || p2.signatures == null) {
            return PackageManager.SIGNATURE_NO_MATCH;
        }
        return new HashSet<>(Arrays.asList(p1.signatures)).equals(new HashSet<>(Arrays.asList(p2.signatures)))
                ? PackageManager.SIGNATURE_MATCH : PackageManager.SIGNATURE_NO_MATCH;
    }

    /** Code size: the clone's APK; data size: its data folder. */
    @Override
    public void getPackageSizeInfo(int userId, String packageName, IPackageStatsObserver observer) throws RemoteException {
        ApplicationInfo info = getApplicationInfo(userId, packageName, 0);
        PackageStats stats = new PackageStats(packageName);
        if (info != null) {
            stats.codeSize = new File(info.sourceDir).length();
            stats.dataSize = FileUtils2.sizeOf(StoragePaths.getDataDir(userId, packageName));
        }
        if (observer != null) {
            observer.onGetStatsCompleted(stats, info != null);
        }
    }

    @Override
    public int getApplicationEnabledSetting(int userId, String packageName) {
        return PackageManager.COMPONENT_ENABLED_STATE_DEFAULT;
    }

    /**
     * A component's state is kept on the plugin (componentsState: true enabled, false disabled);
     * unset, a component the APK declares disabled (the plugin's activities set) counts as disabled.
     */
    @Override
    public int getComponentEnabledSetting(int userId, ComponentName componentName) {
        PluginInfo plugin = getPluginInfo(userId, componentName.getPackageName());
        if (plugin == null) {
            return PackageManager.COMPONENT_ENABLED_STATE_DEFAULT;
        }
        synchronized (PluginManager.getInstance().userPlugins) {
            Boolean enabled = (Boolean) plugin.componentsState.get(componentName.getClassName());
            return enabled != null ? (enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED)
                    : plugin.activities != null && plugin.activities.contains(componentName.getClassName()) ? PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    : PackageManager.COMPONENT_ENABLED_STATE_DEFAULT;
        }
    }

    @Override
    public void setComponentEnabledSetting(int userId, ComponentName componentName, int newState, int flags) {
        PluginInfo plugin = getPluginInfo(userId, componentName.getPackageName());
        if (plugin == null) {
            return;
        }
        synchronized (PluginManager.getInstance().userPlugins) {
            if (newState == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
                plugin.componentsState.remove(componentName.getClassName());
            } else {
                plugin.componentsState.put(componentName.getClassName(), newState == PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
            }
        }
        PluginManager.getInstance().scheduleSave();
    }

    /**
     * The static receivers of the plugin with their intent filters, parsed from the APK of the app
     * it clones (cached per package).
     */
    public List<ClientInfo> getReceiverInfos(int userId, String packageName) {
        if (!isPluginInstalled(userId, packageName)) {
            return null;
        }
        synchronized (receiverCache) {
            List<ClientInfo> cached = receiverCache.get(packageName);
            if (cached != null) {
                return cached;
            }
        }
        ArrayList<ClientInfo> receivers = new ArrayList<>();
        try {
            PackageParserBase parser = getParser(userId, packageName);
            if (parser == null) {
                parser = PackageParserBase.create(userId, 0, host.packageManager.getApplicationInfo(packageName, 0).sourceDir);
            }
            for (Object component : parser.components("receivers")) {
                ActivityInfo info = parser.generateReceiverInfo(0, component);
                if (info == null) {
                    continue;
                }
                receivers.add(new ClientInfo(info, readFilters(component)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return receivers;
        }
        synchronized (receiverCache) {
            receiverCache.put(packageName, receivers);
        }
        return receivers;
    }

    /** The parsed component's "intents" list (IntentFilter subclasses) as an array. */
    public static IntentFilter[] readFilters(Object component) {
        try {
            Field field = component.getClass().getField("intents");
            List intents = (List) field.get(component);
            if (intents == null) {
                return new IntentFilter[0];
            }
            IntentFilter[] filters = new IntentFilter[intents.size()];
            for (int i = 0; i < filters.length; i++) {
                filters[i] = new IntentFilter((IntentFilter) intents.get(i));
            }
            return filters;
        } catch (Exception e) {
            return new IntentFilter[0];
        }
    }

    /** Forgets what is cached for a package that left the device. */
    public void removePackage(String packageName) {
        synchronized (receiverCache) {
            receiverCache.remove(packageName);
        }
    }

    /** Drops the cached component lists so they are read again. */
    public void refreshComponents() {
        synchronized (receiverCache) {
            receiverCache.clear();
        }
    }
}
