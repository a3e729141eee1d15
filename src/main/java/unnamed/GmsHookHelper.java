package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.welrovex.chaos.os.CRuntime;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashSet;

import top.canyie.pine.Pine;

public abstract class GmsHookHelper {
    public static final HashSet loadedPackages = new HashSet();
    public static final String[] serviceNames = {
            "zzad", "", "zzab", "zzac", "", "zzaf", "zzag"
    };
    public static String packageName = "";
    public static int replacedCount = 0;
    public static boolean initialized = false;

    // Hooks every getService method of the named class; returns how many hooks were installed.
    public static int hookGetService(ClassLoader loader, String str) {
        Method[] declaredMethods;
        try {
            declaredMethods = Class.forName(str, false, loader).getDeclaredMethods();
        } catch (Throwable th) {
            return 0;
        }
        int i = 0;
        int i2 = 0;
        for (Method method : declaredMethods) {
            if ("getService".equals(method.getName())) {
                i++;
                try {
                    Pine.hook(method, new ArgumentScanHook(method));
                } catch (Throwable th2) {
                    i2++;
                }
            }
        }
        return i - i2;
    }

    // Replaces the guest package name with the host's in String and Bundle instance fields.
    public static void sanitizeFields(Object obj) {
        boolean z;
        Class<?> cls = obj.getClass();
        while (cls != null && cls != Object.class) {
            Field[] fields;
            try {
                fields = cls.getDeclaredFields();
            } catch (Throwable th2) {
                return;
            }
            for (Field field : fields) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    Class<?> type = field.getType();
                    if (type != String.class && !Bundle.class.isAssignableFrom(type)) {
                        z = false;
                    } else {
                        z = true;
                    }
                    if (z) {
                        try {
                            field.setAccessible(true);
                            Object o = field.get(obj);
                            if (o instanceof String) {
                                if (packageName.equals(o)) {
                                    field.set(obj, CRuntime.hostPackageName);
                                    field.getName();
                                    if (replacedCount < 20) {
                                        replacedCount++;
                                    }
                                }
                            } else if (o instanceof Bundle) {
                                field.getName();
                                Bundle bundle = (Bundle) o;
                                boolean isEmpty = bundle.isEmpty();
                                if (!isEmpty) {
                                    for (String str : bundle.keySet()) {
                                        Object stringValue = bundle.get(str);
                                        if ((stringValue instanceof String) && packageName.equals(stringValue)) {
                                            bundle.putString(str, CRuntime.hostPackageName);
                                            if (replacedCount < 20) {
                                                replacedCount++;
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Throwable th) {
                        }
                    }
                }
            }
            cls = cls.getSuperclass();
        }
    }

    public static void onPackageLoaded(ClassLoader loader, String str) {
        Context context;
        if (str == null || loader == null) {
            return;
        }
        synchronized (loadedPackages) {
            if (!loadedPackages.add(str + "@" + System.identityHashCode(loader))) {
                return;
            }
        }
        boolean enabled = HookSettings.enabled;
        if (!TextUtils.isEmpty(str) && HookSettings.targetPackages.contains(str)) {
            packageName = str;
            if ("com.google.android.gms".equals(str) || "com.google.android.gsf".equals(str)) {
                return;
            }
            if (!HookSettings.enabled) {
                return;
            }
            try {
                Class.forName("com.google.android.gms.ads.AdActivity", false, loader);
            } catch (Throwable th) {
                return;
            }
            try {
                for (Constructor<?> constructor : Class.forName(HookClassNames.resolve(""), false, loader).getDeclaredConstructors()) {
                    Class<?>[] parameterTypes = constructor.getParameterTypes();
                    int length = parameterTypes.length;
                    int i3 = 0;
                    while (i3 < length) {
                        if (!Looper.class.isAssignableFrom(parameterTypes[i3])) {
                            i3++;
                            continue;
                        }
                        try {
                            constructor.setAccessible(true);
                            Pine.hook(constructor, new LooperConstructorHook(parameterTypes));
                        } catch (Throwable th2) {
                        }
                        break;
                    }
                }
            } catch (Throwable th3) {
                th3.getMessage();
            }
            try {
                Object currentApp = Class.forName("android.app.ActivityThread").getMethod("currentApplication", new Class[0]).invoke(null, new Object[0]);
                if (currentApp instanceof Application) {
                    context = (Application) currentApp;
                } else {
                    context = null;
                }
            } catch (Throwable th4) {
                context = null;
            }
            if (context != null) {
                try {
                    ApplicationInfo applicationInfo = context.getApplicationInfo();
                    if (applicationInfo != null) {
                        Bundle bundle = null;
                        try {
                            ApplicationInfo guestInfo = CRuntime.hostContext.getPackageManager().getApplicationInfo(str, 128);
                            if (guestInfo != null) {
                                bundle = guestInfo.metaData;
                            }
                        } catch (Throwable th6) {
                        }
                        if (bundle != null && !bundle.isEmpty()) {
                            boolean missingAppId = true;
                            Bundle metaData = applicationInfo.metaData;
                            if (metaData != null && metaData.getString("com.google.android.gms.ads.APPLICATION_ID") != null) {
                                missingAppId = false;
                            }
                            if (missingAppId) {
                                applicationInfo.metaData = new Bundle(bundle);
                                applicationInfo.metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
                            }
                        }
                    }
                } catch (Throwable th5) {
                }
            }
            String[] names = serviceNames;
            int length2 = names.length;
            int hooked = 0;
            for (int i5 = 0; i5 < length2; i5++) {
                hooked += hookGetService(loader, "com.google.android.gms.common.internal." + names[i5]);
            }
            if (hooked > 0) {
                return;
            }
            // No known class matched: try every two-letter "zz" suffix.
            char c = 'a';
            while (c <= 'z') {
                char c2 = 'a';
                while (c2 <= 'z') {
                    hookGetService(loader, "com.google.android.gms.common.internal.zz" + c + c2);
                    c2 = (char) (c2 + 1);
                }
                c = (char) (c + 1);
            }
        }
    }
}
