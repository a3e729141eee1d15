/*
 * Maps content URIs from plugPackage file providers onto the host package's file provider.
 * isAllowedAuthority decides which authorities qualify: it uses the registered allow-list, or,
 * when that list is empty, the plugPackage prefix plus the .fileprovider suffix. toHostUri
 * resolves the file behind a qualifying URI through its registered provider instance and rebuilds
 * the URI under the host authority with a /chaos/ path. getHostAuthority returns that host
 * authority only when the package manager can resolve it, and it caches that answer.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.welrovex.chaos.os.CRuntime;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class ChaosFileProviderUtils {
    /**
     * Stays null until the first lookup in getHostAuthority. After that, calls answer from this
     * cached value without asking the package manager again.
     */
    public static volatile Boolean hostProviderAvailable;
    /**
     * An explicit allow-list of authorities, kept in insertion order and wrapped as a synchronized
     * set.
     */
    public static final Set allowedAuthorities = Collections.synchronizedSet(new LinkedHashSet());

    public static boolean isAllowedAuthority(String authority) {
        if (TextUtils.isEmpty(authority)) {
            return false;
        }
        Set set = allowedAuthorities;
        // isEmpty and contains run under one lock, so the set cannot change between them. A
        // non-empty list is final: any authority not in it is rejected without trying the prefix
        // fallback.
        synchronized (set) {
            if (!set.isEmpty()) {
                return set.contains(authority);
            }
        }
        String pluginPackage = CRuntime.plugPackage;
        // Fallback used only when the list is empty. For example, plugPackage "p.q" accepts
        // "p.q.fileprovider" but rejects "p.q.files" and "x.fileprovider".
        return pluginPackage != null && authority.startsWith(pluginPackage) && authority.endsWith(".fileprovider");
    }

    public static Uri toHostUri(Uri uri) {
        if (uri != null && "content".equals(uri.getScheme())) {
            String authority = uri.getAuthority();
            if (CRuntime.packageName != null && !TextUtils.isEmpty(authority) && authority.endsWith(".fileprovider")) {
                String encodedPath = uri.getEncodedPath();
                // A path already under /chaos/ qualifies even when the authority itself is not
                // allowed.
                boolean chaosPath = encodedPath != null && encodedPath.startsWith("/chaos/");
                if (isAllowedAuthority(authority) || chaosPath) {
                    Object provider = FileProviderUtils.providerInstances.get(uri.getAuthority());
                    String absolutePath = null;
                    if (provider != null) {
                        try {
                            // getFileForUri is found by reflection on the provider's own class.
                            // Any failure, or a result that is not a File, leaves absolutePath
                            // null.
                            Method declaredMethod = provider.getClass().getDeclaredMethod("getFileForUri", Uri.class);
                            declaredMethod.setAccessible(true);
                            Object file = declaredMethod.invoke(provider, uri);
                            if (file instanceof File) {
                                absolutePath = ((File) file).getAbsolutePath();
                            }
                        } catch (Throwable unused) {
                        }
                    }
                    if (absolutePath != null) {
                        // The leading slash is dropped because the /chaos/ prefix supplies one.
                        // For example, /data/x/f.txt becomes /chaos/data/x/f.txt, with each
                        // segment encoded and the slashes kept.
                        if (absolutePath.startsWith("/")) {
                            absolutePath = absolutePath.substring(1);
                        }
                        return new Uri.Builder().scheme("content").authority(CRuntime.packageName + ".host.fileprovider").encodedPath("/chaos/" + Uri.encode(absolutePath, "/")).build();
                    }
                    // When no file was resolved, a URI already under /chaos/ moves to the host
                    // authority with its encoded path unchanged. Every other case falls through to
                    // null.
                    if (chaosPath) {
                        return new Uri.Builder().scheme("content").authority(CRuntime.packageName + ".host.fileprovider").encodedPath(encodedPath).build();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns null for a disallowed authority, a null package name, or a host provider that does
     * not resolve.
     */
    public static String getHostAuthority(String authority) {
        if (CRuntime.packageName != null && isAllowedAuthority(authority)) {
            Boolean cached = hostProviderAvailable;
            if (cached != null) {
                if (cached.booleanValue()) {
                    return CRuntime.packageName + ".host.fileprovider";
                }
                return null;
            }
            boolean available = false;
            try {
                if (CRuntime.appContext != null && CRuntime.packageName != null) {
                    // Any exception during the lookup counts as unavailable. That false result is
                    // cached too, so later calls return null without retrying.
                    if (CRuntime.appContext.getPackageManager().resolveContentProvider(CRuntime.packageName + ".host.fileprovider", 0) != null) {
                        available = true;
                    }
                }
            } catch (Throwable unused) {
            }
            hostProviderAvailable = available;
            if (!available) {
                return null;
            }
            return CRuntime.packageName + ".host.fileprovider";
        }
        return null;
    }
}
