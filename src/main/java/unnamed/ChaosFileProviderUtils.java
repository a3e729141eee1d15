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
    public static volatile Boolean hostProviderAvailable;
    public static final Set allowedAuthorities = Collections.synchronizedSet(new LinkedHashSet());

    public static boolean isAllowedAuthority(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Set set = allowedAuthorities;
        synchronized (set) {
            if (!set.isEmpty()) {
                return set.contains(str);
            }
        }
        String str2 = CRuntime.plugPackage;
        return str2 != null && str.startsWith(str2) && str.endsWith(".fileprovider");
    }

    public static Uri toHostUri(Uri uri) {
        if (uri != null && "content".equals(uri.getScheme())) {
            String authority = uri.getAuthority();
            if (CRuntime.packageName != null && !TextUtils.isEmpty(authority) && authority.endsWith(".fileprovider")) {
                String encodedPath = uri.getEncodedPath();
                boolean z = encodedPath != null && encodedPath.startsWith("/chaos/");
                if (isAllowedAuthority(authority) || z) {
                    Object obj = FileProviderUtils.providerInstances.get(uri.getAuthority());
                    String absolutePath = null;
                    if (obj != null) {
                        try {
                            Method declaredMethod = obj.getClass().getDeclaredMethod("getFileForUri", Uri.class);
                            declaredMethod.setAccessible(true);
                            Object invoke = declaredMethod.invoke(obj, uri);
                            if (invoke instanceof File) {
                                absolutePath = ((File) invoke).getAbsolutePath();
                            }
                        } catch (Throwable unused) {
                        }
                    }
                    if (absolutePath != null) {
                        if (absolutePath.startsWith("/")) {
                            absolutePath = absolutePath.substring(1);
                        }
                        return new Uri.Builder().scheme("content").authority(CRuntime.packageName + ".host.fileprovider").encodedPath("/chaos/" + Uri.encode(absolutePath, "/")).build();
                    }
                    if (z) {
                        return new Uri.Builder().scheme("content").authority(CRuntime.packageName + ".host.fileprovider").encodedPath(encodedPath).build();
                    }
                }
            }
        }
        return null;
    }

    public static String getHostAuthority(String str) {
        if (CRuntime.packageName != null && isAllowedAuthority(str)) {
            Boolean bool = hostProviderAvailable;
            if (bool != null) {
                if (bool.booleanValue()) {
                    return CRuntime.packageName + ".host.fileprovider";
                }
                return null;
            }
            boolean z = false;
            try {
                if (CRuntime.appContext != null && CRuntime.packageName != null) {
                    if (CRuntime.appContext.getPackageManager().resolveContentProvider(CRuntime.packageName + ".host.fileprovider", 0) != null) {
                        z = true;
                    }
                }
            } catch (Throwable unused) {
            }
            hostProviderAvailable = z;
            if (!z) {
                return null;
            }
            return CRuntime.packageName + ".host.fileprovider";
        }
        return null;
    }
}
