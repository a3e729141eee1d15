package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Binder;

import com.welrovex.chaos.os.CRuntime;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The engine's package service ("chaos.service.package"). A clone is a plugin the PluginManager
 * has installed for a virtual user; its components are those of the app it was cloned from, so
 * intents are resolved with the host's PackageManager restricted to the plugin's package, and only
 * for packages installed as plugins of that user. Parsed receiver lists (with their intent
 * filters) are cached per package until the package is removed or refreshed.
 */
public final class ActivityManagerCache extends Binder {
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
        attachInterface(null, "com.welrovex.chaos.host.ICPackageManager");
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

    /** The activities of the plugin packageName that answer intent. */
    public ArrayList queryIntentActivities(int userId, String packageName, Intent intent, String resolvedType, int flags) {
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
        try {
            List<ResolveInfo> infos = host.packageManager.queryIntentActivities(query, flags);
            if (infos != null) {
                result.addAll(infos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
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
            try {
                ActivityInfo info = host.packageManager.getActivityInfo(intent.getComponent(), flags);
                ResolveInfo resolveInfo = new ResolveInfo();
                resolveInfo.activityInfo = info;
                return resolveInfo;
            } catch (Exception e) {
                return null;
            }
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
    public int checkPermission(int userId, String permission, String packageName, String hostPackage) {
        if (!isPluginInstalled(userId, packageName)) {
            return PackageManager.PERMISSION_DENIED;
        }
        try {
            String[] requested = host.packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
            boolean asked = false;
            if (requested != null) {
                for (String name : requested) {
                    if (permission.equals(name)) {
                        asked = true;
                        break;
                    }
                }
            }
            if (!asked) {
                return PackageManager.PERMISSION_DENIED;
            }
        } catch (Exception e) {
            return PackageManager.PERMISSION_DENIED;
        }
        return host.packageManager.checkPermission(permission, hostPackage);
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
            ApplicationInfo appInfo = host.packageManager.getApplicationInfo(packageName, 0);
            PackageParserBase parser = PackageParserBase.create(userId, 0, appInfo.sourceDir);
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
