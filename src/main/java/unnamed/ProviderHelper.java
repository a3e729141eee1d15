/*
 * Works with content providers for apps run inside a runtime that redirects file paths.
 * callProvider makes one provider call, optionally retrying to get a client, and always releases
 * the client; acquireClient only gets a client. redirectProviders reads the activity thread's
 * provider records and, for FileProvider-like classes, rewrites cached path roots through
 * CNative.getRedirectedPath. getProviderInfo and isFileProviderClass are the helpers it uses to
 * find each provider's info and to test whether its class acts as a FileProvider.
 */
package unnamed;

import android.app.Application;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.jni.CNative;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class ProviderHelper {
    /**
     * Package names for which redirectProviders acts; it is filled once by the static initializer.
     */
    public static final HashSet ALLOWED_PACKAGES = new HashSet<>();

    static {
        // Compared by exact equality with the application's package name.
        ALLOWED_PACKAGES.add("eVMjeKd0UY/jD6Wk8/dmksymvsgw9sR");
    }

    /**
     * Returns the provider's Bundle, or null when no client could be got or the call threw; a
     * provider that itself returns null looks the same as a failure.
     */
    public static Bundle callProvider(Context context, Uri uri, String method, Bundle extras, boolean retry) {
        ContentProviderClient contentProviderClient;
        try {
            // An unstable client lets the caller survive the provider process dying; a failure
            // here is logged and treated as no client.
            contentProviderClient = context.getContentResolver().acquireUnstableContentProviderClient(uri);
        } catch (Exception e4) {
            e4.printStackTrace();
            contentProviderClient = null;
        }
        // When retry is set, retries up to 5 more times, 100 ms apart, sleeping at most about 500 ms.
        if (contentProviderClient == null && retry) {
            for (int i = 0; i < 5 && contentProviderClient == null; i++) {
                // The loop stops early as soon as a client is obtained.
                SystemClock.sleep(100);
                try {
                    contentProviderClient = context.getContentResolver().acquireUnstableContentProviderClient(uri);
                } catch (Exception e3) {
                    e3.printStackTrace();
                    contentProviderClient = null;
                }
            }
        }
        Bundle call;
        try {
            // If the client is still null, this throws NullPointerException, which the catch below
            // turns into a null result.
            call = contentProviderClient.call(method, null, extras);
        } catch (Throwable e5) {
            if (contentProviderClient != null) {
                try {
                    // close() exists from API 24; older releases use release(), and either way
                    // errors while closing are ignored.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        contentProviderClient.close();
                    } else {
                        contentProviderClient.release();
                    }
                } catch (Exception e6) {
                }
            }
            return null;
        }
        // The success path also releases the client, so each acquired client is released once on
        // either path.
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                contentProviderClient.close();
            } else {
                contentProviderClient.release();
            }
        } catch (Exception e6) {
        }
        return call;
    }

    /**
     * Any Throwable in the whole pass is swallowed, so a failure partway leaves the roots
     * rewritten so far in place.
     */
    public static void redirectProviders(Application application) {
        try {
            // For any package not in the set, the method does nothing.
            if (ALLOWED_PACKAGES.contains(application.getPackageName())) {
                // Each value of the activity thread's provider map is a provider record whose
                // ProviderInfo is read by reflection.
                for (Object providerRecord : ((Map) ActivityThreadReflection.mProviderMap.get(CRuntime.activityThread)).values()) {
                    ProviderInfo providerInfo = getProviderInfo(providerRecord);
                    if (providerInfo != null) {
                        // The two standard FileProvider class names are accepted directly; any
                        // other class must pass the structural check in isFileProviderClass.
                        if (!"androidx.core.content.FileProvider".equals(providerInfo.name)
                                && !"android.support.v4.content.FileProvider".equals(providerInfo.name)) {
                            if (!isFileProviderClass(application.getClassLoader(), providerInfo.name)) {
                                continue;
                            }
                        }
                        // The class is loaded without being initialized.
                        Class providerClass = Class.forName(providerInfo.name, false, application.getClassLoader());
                        String authority = providerInfo.authority;
                        try {
                            // The static getPathStrategy is called with the app and authority
                            // before sCache is read; if the call fails, the cache is still read.
                            Method method = providerClass.getDeclaredMethod("getPathStrategy", new Class[]{Context.class, String.class});
                            method.setAccessible(true);
                            method.invoke(null, new Object[]{application, authority});
                        } catch (Throwable e3) {
                        }
                        // Point every cached path root outside the app's data dir at its redirected location
                        HashMap cache = (HashMap) new FluentReflector(providerClass).read("sCache");
                        // A class without a readable cache is skipped.
                        if (cache != null) {
                            for (Map.Entry entry : (Set<Map.Entry>) cache.entrySet()) {
                                Object value = entry.getValue();
                                if (value != null) {
                                    // When the strategy has an mRoots map it is rewritten;
                                    // otherwise every declared HashMap field of the strategy is
                                    // treated as a roots map.
                                    HashMap rootMap = (HashMap) new FluentReflector(value).read("mRoots");
                                    if (rootMap != null) {
                                        for (Map.Entry root : (Set<Map.Entry>) rootMap.entrySet()) {
                                            String path = ((File) root.getValue()).toString();
                                            // Roots under the app's own data directory stay as
                                            // they are; for example with data dir
                                            // /data/user/0/pkg, the root /data/user/0/pkg/files is
                                            // skipped, while a root elsewhere goes to the
                                            // redirect.
                                            String absolutePath = application.getDataDir().getAbsolutePath();
                                            if (absolutePath != null && path.startsWith(absolutePath)) {
                                                continue;
                                            }
                                            String redirectedPath = CNative.getRedirectedPath(path);
                                            root.getKey();
                                            if (!path.equals(redirectedPath)) {
                                                // Replacing the value for a key already present is
                                                // not a structural change to a HashMap, so the
                                                // entry-set iteration goes on without
                                                // ConcurrentModificationException.
                                                rootMap.put((String) root.getKey(), new File(redirectedPath));
                                            }
                                        }
                                        // Skips the field scan once mRoots has been handled.
                                        continue;
                                    }
                                    // Each HashMap field is tried in turn; a field whose values
                                    // are not File objects throws, which is caught and skips only
                                    // that field.
                                    for (Field field : value.getClass().getDeclaredFields()) {
                                        if (HashMap.class.equals(field.getType())) {
                                            try {
                                                field.setAccessible(true);
                                                HashMap roots = (HashMap) field.get(value);
                                                for (Map.Entry root : (Set<Map.Entry>) roots.entrySet()) {
                                                    String path = ((File) root.getValue()).toString();
                                                    String absolutePath = application.getDataDir().getAbsolutePath();
                                                    if (absolutePath != null && path.startsWith(absolutePath)) {
                                                        continue;
                                                    }
                                                    String redirectedPath = CNative.getRedirectedPath(path);
                                                    if (!path.equals(redirectedPath)) {
                                                        roots.put((String) root.getKey(), new File(redirectedPath));
                                                        root.getKey();
                                                    }
                                                }
                                            } catch (Exception e4) {
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Returns null for a null uri or one without an authority; otherwise it gets an unstable
     * client by authority, with no retry, and the caller must release it.
     */
    public static ContentProviderClient acquireClient(Context context, Uri uri) {
        if (uri == null || uri.getAuthority() == null) {
            return null;
        }
        String authority = uri.getAuthority();
        return context.getContentResolver().acquireUnstableContentProviderClient(authority);
    }

    /**
     * Reads the record's ProviderInfo from an mInfo field, or else from mHolder.info; a missing
     * field, a null holder or any other error gives null.
     */
    public static ProviderInfo getProviderInfo(Object providerRecord) {
        Class cls;
        try {
            cls = providerRecord.getClass();
            Field declaredField;
            try {
                declaredField = cls.getDeclaredField("mInfo");
                declaredField.setAccessible(true);
                return (ProviderInfo) declaredField.get(providerRecord);
            } catch (NoSuchFieldException e) {
                try {
                    declaredField = cls.getDeclaredField("mHolder");
                    declaredField.setAccessible(true);
                    Object holder = declaredField.get(providerRecord);
                    // A null holder throws NullPointerException here, which the outer catch logs
                    // before returning null.
                    declaredField = holder.getClass().getDeclaredField("info");
                    declaredField.setAccessible(true);
                    return (ProviderInfo) declaredField.get(holder);
                } catch (NoSuchFieldException e2) {
                    return null;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return null;
    }

    /**
     * Walks the class and every superclass up to Object, and returns true only if a static
     * three-argument getUriForFile and a two-argument openFile both appear somewhere in that
     * chain, possibly in different classes.
     */
    public static boolean isFileProviderClass(ClassLoader classLoader, String className) {
        try {
            Class cls = Class.forName(className, false, classLoader);
            boolean hasGetUriForFile = false;
            boolean hasOpenFile = false;
            while (cls != null) {
                try {
                    for (Method method : cls.getDeclaredMethods()) {
                        String name = method.getName();
                        if ("getUriForFile".equals(name) && Modifier.isStatic(method.getModifiers())) {
                            Class[] parameterTypes = method.getParameterTypes();
                            if (parameterTypes != null && parameterTypes.length == 3) {
                                hasGetUriForFile = true;
                            }
                        }
                        if ("openFile".equals(name)) {
                            Class[] parameterTypes2 = method.getParameterTypes();
                            if (parameterTypes2 != null && parameterTypes2.length == 2) {
                                hasOpenFile = true;
                            }
                        }
                    }
                } catch (Throwable th) {
                }
                cls = cls.getSuperclass();
            }
            if (hasGetUriForFile && hasOpenFile) {
                return true;
            }
            return false;
        } catch (Throwable th2) {
            // A class that cannot be loaded counts as not a FileProvider.
            return false;
        }
    }
}
