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
        LinkedHashSet authorities = new LinkedHashSet();
        String packageName = CRuntime.plugPackage;
        if (TextUtils.isEmpty(packageName)) {
            return authorities;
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
                packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
            }
            if (packageInfo != null && packageInfo.providers != null) {
                for (ProviderInfo providerInfo : packageInfo.providers) {
                    if (providerInfo != null && !TextUtils.isEmpty(providerInfo.authority) && ((providerInfo.metaData != null && providerInfo.metaData.containsKey("android.support.FILE_PROVIDER_PATHS")) || (providerInfo.name != null && providerInfo.name.endsWith("FileProvider")))) {
                        Collections.addAll(authorities, providerInfo.authority.split(";"));
                    }
                }
            }
        } catch (Throwable unused) {
        }
        if (authorities.isEmpty()) {
            authorities.add(packageName + ".fileprovider");
        }
        return authorities;
    }

    public static synchronized void installProviders(ClassLoader classLoader, boolean allowDuplicate) {
        if (classLoader == null) {
            return;
        }
        if (!allowDuplicate && installedLoaders.contains(classLoader)) {
            return;
        }
        installedLoaders.add(classLoader);
        for (String className : providerClassNames) {
            try {
                patchCache(Class.forName(className, false, classLoader), classLoader, allowDuplicate);
            } catch (Throwable unused) {
            }
        }
    }

    public static void patchCache(Class providerClass, ClassLoader classLoader, boolean allowDuplicate) {
        if (!allowDuplicate && patchedClasses.contains(providerClass)) {
            return;
        }
        try {
            Field cacheField = providerClass.getDeclaredField("sCache");
            cacheField.setAccessible(true);
            Object cache = cacheField.get(null);
            if (cache instanceof Map) {
                Map map = (Map) cache;
                Set authorities = getAuthorities();
                if (!authorities.isEmpty()) {
                    Set allowed = ChaosFileProviderUtils.allowedAuthorities;
                    synchronized (allowed) {
                        allowed.clear();
                        allowed.addAll(authorities);
                    }
                }
                for (Object authority : authorities) {
                    String authorityName = (String) authority;
                    Object strategy = createPathStrategy(providerClass, classLoader, authorityName);
                    if (strategy != null) {
                        synchronized (map) {
                            map.put(authorityName, strategy);
                        }
                        providerInstances.put(authorityName, strategy);
                    }
                }
                patchedClasses.add(providerClass);
            }
        } catch (Throwable unused) {
        }
    }

    public static Object createPathStrategy(Class providerClass, ClassLoader classLoader, String authority) {
        try {
            Class<?> strategyClass = Class.forName(providerClass.getName().concat("$SimplePathStrategy"), false, classLoader);
            Object strategy = FileProviderUtils.invokeParsePathStrategy(providerClass, authority);
            if (strategy == null) {
                Constructor constructor = strategyClass.getDeclaredConstructor(String.class);
                constructor.setAccessible(true);
                strategy = constructor.newInstance(authority);
            }
            FileProviderUtils.addChaosRoot(strategyClass, strategy, new File("/"));
            return strategy;
        } catch (Throwable unused) {
            return null;
        }
    }

    public static Object invokeParsePathStrategy(Class providerClass, String authority) {
        Context context = CRuntime.getInitialApplication();
        if (context == null) {
            context = CRuntime.appContext;
        }
        if (context == null) {
            return null;
        }
        try {
            for (Method method : providerClass.getDeclaredMethods()) {
                if ("parsePathStrategy".equals(method.getName())) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    method.setAccessible(true);
                    if (parameterTypes.length == 2) {
                        return method.invoke(null, context, authority);
                    }
                    if (parameterTypes.length == 3) {
                        return method.invoke(null, context, authority, 0);
                    }
                }
            }
            return null;
        } catch (Throwable unused) {
            return null;
        }
    }

    public static void addChaosRoot(Class strategyClass, Object strategy, File root) {
        try {
            Method addRoot = strategyClass.getDeclaredMethod("addRoot", String.class, File.class);
            addRoot.setAccessible(true);
            addRoot.invoke(strategy, "chaos", root);
        } catch (Throwable unused) {
            try {
                Field rootsField = strategyClass.getDeclaredField("mRoots");
                rootsField.setAccessible(true);
                Object roots = rootsField.get(strategy);
                if (roots instanceof Map) {
                    ((Map) roots).put("chaos", root.getCanonicalFile());
                }
            } catch (Throwable unused2) {
            }
        }
    }
}
