package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.text.TextUtils;

import com.welrovex.chaos.os.CRuntime;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public abstract class FileProviderUtils {

    public static final String[] providerClassNames = {"androidx.core.content.FileProvider", "android.support.v4.content.FileProvider"};

    public static final Set patchedClasses = Collections.synchronizedSet(new HashSet());

    public static final Set installedLoaders = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap()));
    public static final ConcurrentHashMap providerInstances = new ConcurrentHashMap();

    public static LinkedHashSet getAuthorities() {
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        String str = CRuntime.plugPackage;
        if (TextUtils.isEmpty(str)) {
            return linkedHashSet;
        }
        try {
            Context initialApplication = CRuntime.appContext;
            PackageInfo packageInfo = null;
            if (initialApplication == null) {
                initialApplication = CRuntime.getInitialApplication();
                if (initialApplication == null) {
                    initialApplication = CRuntime.appContext;
                }
            }
            PackageManager packageManager = initialApplication == null ? null : initialApplication.getPackageManager();
            if (packageManager != null) {
                packageInfo = packageManager.getPackageInfo(str, PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
            }
            if (packageInfo != null && packageInfo.providers != null) {
                for (ProviderInfo providerInfo : packageInfo.providers) {
                    if (providerInfo != null && !TextUtils.isEmpty(providerInfo.authority) && ((providerInfo.metaData != null && providerInfo.metaData.containsKey("android.support.FILE_PROVIDER_PATHS")) || (providerInfo.name != null && providerInfo.name.endsWith("FileProvider")))) {
                        Collections.addAll(linkedHashSet, providerInfo.authority.split(";"));
                    }
                }
            }
        } catch (Throwable unused) {
        }
        if (linkedHashSet.isEmpty()) {
            linkedHashSet.add(str + ".fileprovider");
        }
        return linkedHashSet;
    }

    public static synchronized void installProviders(ClassLoader classLoader, boolean allowDuplicate) {
        if (classLoader == null) {
            return;
        }
        if (!allowDuplicate && installedLoaders.contains(classLoader)) {
            return;
        }
        installedLoaders.add(classLoader);
        for (String str : providerClassNames) {
            try {
                patchCache(Class.forName(str, false, classLoader), classLoader, allowDuplicate);
            } catch (Throwable unused) {
            }
        }
    }

    public static void patchCache(Class providerClass, ClassLoader classLoader, boolean allowDuplicate) {
        if (!allowDuplicate && patchedClasses.contains(providerClass)) {
            return;
        }
        try {
            Field declaredField = providerClass.getDeclaredField("sCache");
            declaredField.setAccessible(true);
            Object obj = declaredField.get(null);
            if (obj instanceof Map) {
                Map map = (Map) obj;
                Set authorities = getAuthorities();
                if (!authorities.isEmpty()) {
                    Set allowed = ChaosFileProviderUtils.allowedAuthorities;
                    synchronized (allowed) {
                        allowed.clear();
                        allowed.addAll(authorities);
                    }
                }
                for (Object obj3 : authorities) {
                    String str = (String) obj3;
                    Object strategy = createPathStrategy(providerClass, classLoader, str);
                    if (strategy != null) {
                        synchronized (map) {
                            map.put(str, strategy);
                        }
                        providerInstances.put(str, strategy);
                    }
                }
                patchedClasses.add(providerClass);
            }
        } catch (Throwable unused) {
        }
    }

    public static Object createPathStrategy(Class clazz, ClassLoader classLoader, String str) {
        try {
            Class<?> cls = Class.forName(clazz.getName().concat("$SimplePathStrategy"), false, classLoader);
            Object parsePathStrategy = FileProviderUtils.invokeParsePathStrategy(clazz, str);
            if (parsePathStrategy == null) {
                Constructor declaredConstructor = cls.getDeclaredConstructor(String.class);
                declaredConstructor.setAccessible(true);
                parsePathStrategy = declaredConstructor.newInstance(str);
            }
            FileProviderUtils.addChaosRoot(cls, parsePathStrategy, new File("/"));
            return parsePathStrategy;
        } catch (Throwable unused) {
            return null;
        }
    }

    public static Object invokeParsePathStrategy(Class cls, String str) {
        Context initialApplication = CRuntime.getInitialApplication();
        if (initialApplication == null) {
            initialApplication = CRuntime.appContext;
        }
        if (initialApplication == null) {
            return null;
        }
        try {
            for (Method method : cls.getDeclaredMethods()) {
                if ("parsePathStrategy".equals(method.getName())) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    method.setAccessible(true);
                    if (parameterTypes.length == 2) {
                        return method.invoke(null, initialApplication, str);
                    }
                    if (parameterTypes.length == 3) {
                        return method.invoke(null, initialApplication, str, 0);
                    }
                }
            }
            return null;
        } catch (Throwable unused) {
            return null;
        }
    }

    public static void addChaosRoot(Class cls, Object obj, File file) {
        try {
            Method declaredMethod = cls.getDeclaredMethod("addRoot", String.class, File.class);
            declaredMethod.setAccessible(true);
            declaredMethod.invoke(obj, "chaos", file);
        } catch (Throwable unused) {
            try {
                Field declaredField = cls.getDeclaredField("mRoots");
                declaredField.setAccessible(true);
                Object obj2 = declaredField.get(obj);
                if (obj2 instanceof Map) {
                    ((Map) obj2).put("chaos", file.getCanonicalFile());
                }
            } catch (Throwable unused2) {
            }
        }
    }
}
