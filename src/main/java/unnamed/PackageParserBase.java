package unnamed;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * A plugin APK parsed by the framework's hidden package parser (the subclass drives it for the
 * running API level): package name, version, and the APK's components by class name.
 */
public abstract class PackageParserBase {
    public final int userId;
    /** The APK file. */
    public final File apkFile;
    public final int flags;
    public Object parser;
    public Object parsedPackage;
    public String packageName;
    public int versionCode;
    /** The plugin runs without a native ABI of its own (set by the installer). */
    public boolean useEmptyAbi;
    public final HashMap activityInfos = new HashMap();
    public final HashMap receiverInfos = new HashMap();
    public final HashMap serviceInfos = new HashMap();
    public final HashMap providerInfos = new HashMap();

    public PackageParserBase(int userId, String apkPath, int flags) {
        this.userId = userId;
        this.apkFile = new File(apkPath);
        this.flags = flags;
    }

    /** Parses the APK at apkPath for userId; flags are the PackageManager GET_* flags of the infos. */
    public static PackageParserBase create(int userId, int flags, String apkPath) {
        PackageParserBase parser = new PackageParserCompat(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? (byte) 1 : (byte) 0, userId, flags, apkPath);
        parser.parsePackage();
        parser.collectCertificates();
        parser.collectComponents();
        return parser;
    }

    public abstract PackageInfo generatePackageInfo(int flags);

    /** Creates the framework parser and parses the APK into parsedPackage, setting packageName. */
    public abstract void parsePackage();

    /** Collects the APK's certificates into parsedPackage. */
    public abstract void collectCertificates();

    public abstract ActivityInfo generateActivityInfo(int flags, Object component);

    public abstract ActivityInfo generateReceiverInfo(int flags, Object component);

    public abstract ProviderInfo generateProviderInfo(int flags, Object component);

    public abstract ServiceInfo generateServiceInfo(int flags, Object component);

    public abstract ApplicationInfo generateApplicationInfo(int flags);

    /** Fills the component maps (class name to info) from the parsed package's component lists. */
    public final void collectComponents() {
        PackageInfo info = generatePackageInfo(0);
        if (info != null) {
            versionCode = info.versionCode;
        }
        int infoFlags = flags < 0 ? 0 : flags;
        for (Object component : components("activities")) {
            put(activityInfos, generateActivityInfo(infoFlags, component));
        }
        for (Object component : components("receivers")) {
            put(receiverInfos, generateReceiverInfo(infoFlags, component));
        }
        for (Object component : components("services")) {
            put(serviceInfos, generateServiceInfo(infoFlags, component));
        }
        for (Object component : components("providers")) {
            put(providerInfos, generateProviderInfo(infoFlags, component));
        }
    }

    static void put(HashMap map, ComponentInfo info) {
        if (info != null) {
            map.put(info.name, info);
        }
    }

    /** The parsed package's list field of that name (empty when it has none). */
    public final List components(String name) {
        try {
            Field field = parsedPackage.getClass().getField(name);
            Object list = field.get(parsedPackage);
            return list instanceof List ? (List) list : new ArrayList();
        } catch (Exception e) {
            return new ArrayList();
        }
    }

    public final ArrayList getProviders() {
        return new ArrayList(providerInfos.values());
    }

    /** Class names of the activities, services and providers the APK declares disabled. */
    public final HashSet getDisabledComponents() {
        HashSet disabled = new HashSet();
        for (HashMap map : new HashMap[]{activityInfos, serviceInfos, providerInfos}) {
            for (Object info : map.values()) {
                if (!((ComponentInfo) info).enabled) {
                    disabled.add(((ComponentInfo) info).name);
                }
            }
        }
        return disabled;
    }
}
