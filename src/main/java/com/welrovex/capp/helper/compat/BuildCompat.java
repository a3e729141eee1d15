/*
 * Collects static helpers: turning JSON into typed objects, telling ROM and SDK level apart,
 * passing binders through Intents and Bundles, rewriting package-name arguments to the host
 * package, and calling content providers with retries. The cached SystemProperties class is the
 * only state kept between calls. The package-rewriting helpers and getConfigPrefs read
 * ChaosCore.instance, so it must be set before they run. putBinderExtra and getBinderExtra agree
 * on one fixed inner key, and callProvider gets its client through acquireClient.
 */
package com.welrovex.capp.helper.compat;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;

import c.f.b.b0.b_2;
import c.f.b.j;
import c.f.b.p;
import c.f.b.x;
import c.f.b.z.n;
import c.f.b.z.s;
import c.f.b.z.y.o;

import com.base.core.util.array.ArrayUtil;
import com.base.core.util.common.LogUtil;
import com.base.core.util.common.StringUtil;
import com.welrovex.capp.core.ChaosCore;
import com.welrovex.capp.inner.CRuntime;
import com.welrovex.capp.parcel.VUserHandle;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.LongSerializationPolicy;

import java.io.IOException;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import ref.Reflect;
import ref.android.os.BaseBundle;
import ref.android.os.BundleICS;

public class BuildCompat {
    /**
     * Filled on the first getSystemPropertiesClass call and reused afterwards; it stays null if
     * that lookup throws, so the next call tries again.
     */
    public static Class<?> systemPropertiesClass = null;

    public enum ROMType {EMUI, MIUI, FLYME, COLOR_OS, LETV, VIVO, _360, SAMSUNG, OTHER}

    /**
     * Returns an empty list, never null, when the array is null, empty or fails entirely; elements
     * that fail to convert are printed and skipped, so the result can be shorter than the input.
     */
    public static <T> ArrayList<T> fromJsonArray(JSONArray jsonArray, Class<T> classOfT) {
        ArrayList<T> list = new ArrayList<>();
        try {
            // 构建默认配置的 Gson 实例
            n excluder = n.g;
            LongSerializationPolicy longPolicy = LongSerializationPolicy.DEFAULT;
            FieldNamingPolicy namingPolicy = FieldNamingPolicy.IDENTITY;
            HashMap instanceCreators = new HashMap<>();
            ArrayList<x> factories = new ArrayList<>();
            ArrayList hierarchyFactories = new ArrayList<>();
            n configuredExcluder = excluder.d();
            int size = factories.size();
            // Both factory lists start empty, so the capacity works out to 0 + 0 + 3 = 3 and the
            // combined list stays empty after the two reversals.
            int capacity = hierarchyFactories.size() + size + 3;
            ArrayList allFactories = new ArrayList<>(capacity);
            allFactories.addAll(factories);
            Collections.reverse(allFactories);
            ArrayList reversedHierarchy = new ArrayList<>(hierarchyFactories);
            Collections.reverse(reversedHierarchy);
            allFactories.addAll(reversedHierarchy);
            j gson = new j(configuredExcluder, namingPolicy, instanceCreators, false, false, false, true, false, false,
                    false, longPolicy, null, 2, 2, factories, hierarchyFactories, allFactories);
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        // Each element is read back as a string and converted on its own, so one
                        // bad element does not stop the rest.
                        String string = jsonArray.getString(i);
                        list.add(gson.c(string, classOfT));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns null for empty input and for any parse or conversion failure; callers must check for
     * null.
     */
    public static <T> T fromJson(String jsonStr, Class<T> classOfT) {
        if (StringUtil.isEmpty(jsonStr)) {
            return null;
        }

        try {
            // Parsing into a JSONObject first means the text must be a JSON object: an array or
            // malformed text throws here and ends in the null return below.
            JSONObject jsonObject = new JSONObject(jsonStr);
            // 构建默认配置的 Gson 实例
            n excluder = n.g;
            LongSerializationPolicy longPolicy = LongSerializationPolicy.DEFAULT;
            FieldNamingPolicy namingPolicy = FieldNamingPolicy.IDENTITY;
            HashMap instanceCreators = new HashMap<>();
            ArrayList<x> factories = new ArrayList<>();
            ArrayList hierarchyFactories = new ArrayList<>();
            n configuredExcluder = excluder.d();
            int size = factories.size();
            int capacity = hierarchyFactories.size() + size + 3;
            ArrayList allFactories = new ArrayList<>(capacity);
            allFactories.addAll(factories);
            Collections.reverse(allFactories);
            ArrayList reversedHierarchy = new ArrayList<>(hierarchyFactories);
            Collections.reverse(reversedHierarchy);
            allFactories.addAll(reversedHierarchy);

            return new j(configuredExcluder, namingPolicy, instanceCreators, false, false, false, true, false, false,
                    false, longPolicy, null, 2, 2, factories, hierarchyFactories, allFactories)
                    .c(jsonObject.toString(), classOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Class getSystemPropertiesClass() throws ClassNotFoundException {
        // The lookup is cached; a ClassNotFoundException goes to the caller and leaves the field
        // unset.
        if (systemPropertiesClass == null) {
            systemPropertiesClass = Class.forName("android.os.SystemProperties");
        }
        return systemPropertiesClass;
    }

    public static DateFormat createDateFormat(int dateStyle, int timeStyle) {
        StringBuilder pattern = new StringBuilder();
        switch (dateStyle) {
            case DateFormat.SHORT:
                pattern.append("");
                break;

            case DateFormat.MEDIUM:
                pattern.append("");
                break;

            case DateFormat.LONG:
                pattern.append("");
                break;

            case DateFormat.FULL:
                pattern.append("");
                break;

            // Only the four DateFormat style constants are accepted for either argument; anything
            // else throws before any formatter is built.
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + dateStyle);
        }

        pattern.append(" ");

        switch (timeStyle) {
            case DateFormat.SHORT:
                pattern.append("");
                break;

            case DateFormat.MEDIUM:
                pattern.append("");
                break;

            // FULL and LONG time styles share one branch and give the same pattern piece.
            case DateFormat.FULL:
            case DateFormat.LONG:
                pattern.append("");
                break;

            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
        }

        // Locale.US keeps month and day names independent of the device locale.
        return new SimpleDateFormat(pattern.toString(), Locale.US);
    }

    public static boolean isEmui() {
        // Upper-casing makes the prefix check case-insensitive, e.g. "emui_10" matches; the system
        // property is read only when the prefix check fails.
        String display = Build.DISPLAY.toUpperCase();
        if (display.startsWith("EMUI")) {
            return true;
        }
        String emuiVersion = null;
        try {
            // If reflection fails, emuiVersion stays null and the method returns false instead of
            // throwing.
            emuiVersion = (String) Reflect.on("android.os.SystemProperties").call("get", "ro.build.version.emui").get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The substring check is case-sensitive, unlike the display check above.
        if (emuiVersion == null || !emuiVersion.contains("EmotionUI")) {
            return false;
        }
        return true;
    }


    public static boolean isAtLeastOreo() {
        // Also true on the previous release when PREVIEW_SDK_INT is above zero: SDK_INT 25 with
        // PREVIEW_SDK_INT 1 counts as Oreo. The three checks below follow the same rule one level
        // up each.
        return CRuntime.SDK_INT >= Build.VERSION_CODES.O || (CRuntime.SDK_INT == Build.VERSION_CODES.N_MR1 && CRuntime.PREVIEW_SDK_INT > 0);
    }

    public static boolean isAtLeastPie() {
        return CRuntime.SDK_INT >= Build.VERSION_CODES.P || (CRuntime.SDK_INT == Build.VERSION_CODES.O_MR1 && CRuntime.PREVIEW_SDK_INT > 0);
    }

    public static boolean isAtLeastQ() {
        return CRuntime.SDK_INT >= Build.VERSION_CODES.Q || (CRuntime.SDK_INT == Build.VERSION_CODES.P && CRuntime.PREVIEW_SDK_INT > 0);
    }

    public static boolean isAtLeastR() {
        return CRuntime.SDK_INT >= Build.VERSION_CODES.R || (CRuntime.SDK_INT == Build.VERSION_CODES.Q && CRuntime.PREVIEW_SDK_INT > 0);
    }

    public static void putBinderExtra(Intent _intent, String key, IBinder value) {
        // The binder goes into a nested Bundle under the fixed key "binder"; getBinderExtra reads
        // that same key, so the two must change together.
        Bundle _params = new Bundle();
        putBinderCompat(_params, "binder", value);
        _intent.putExtra(key, _params);
    }

    public static IBinder getBinderExtra(Intent _intent, String key) {
        // Returns null when there is no Bundle under the key; a Bundle without a "binder" entry is
        // passed on to getBinderCompat.
        Bundle bundleExtra = _intent.getBundleExtra(key);
        if (bundleExtra != null) {
            return getBinderCompat(bundleExtra, "binder");
        }
        return null;
    }

    public static IBinder getBinderCompat(Bundle bundle, String key) {
        // The public binder accessor is used from API 18; older levels go through the reflected
        // hidden method.
        if (CRuntime.SDK_INT >= 18) {
            return bundle.getBinder(key);
        } else {
            return ref.android.os.Bundle.getIBinder.invoke(bundle, key);
        }
    }

    public static void putBinderCompat(Bundle bundle, String key, IBinder binder) {
        if (CRuntime.SDK_INT >= 18) {
            bundle.putBinder(key, binder);
        } else {
            ref.android.os.Bundle.putIBinder.invoke(bundle, key, binder);
        }
    }

    public static void clearParcelledData(Bundle bundle) {
        // The replacement parcel holds only the int 0, and its position is reset so the next read
        // starts at that int.
        Parcel data = Parcel.obtain();
        data.writeInt(0);
        data.setDataPosition(0);
        // The BaseBundle field is tried first and the BundleICS field only when BaseBundle is not
        // resolved; the old parcel is recycled before it is replaced.
        if (BaseBundle.TYPE != null) {
            Parcel old = BaseBundle.mParcelledData.get(bundle);
            if (old != null) {
                old.recycle();
            }
            BaseBundle.mParcelledData.set(bundle, data);
        } else if (BundleICS.TYPE != null) {
            Parcel old = BundleICS.mParcelledData.get(bundle);
            if (old != null) {
                old.recycle();
            }
            BundleICS.mParcelledData.set(bundle, data);
        }
    }

    /**
     * Adds the interfaces declared directly on clazz and on each superclass, walking up until the
     * superclass is Object; the interfaces that those interfaces extend are not added, and the
     * HashSet drops duplicates.
     */
    public static void collectInterfaces(Class clazz, HashSet<Class<?>> interfaces) {
        Class<?>[] ifacesHere = clazz.getInterfaces();
        if (ifacesHere.length != 0) {
            interfaces.addAll(Arrays.asList(ifacesHere));
        }
        Class<?> superClazz = clazz.getSuperclass();
        if (superClazz != Object.class) {
            collectInterfaces(clazz.getSuperclass(), interfaces);
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static <T> T requireNonNull(T obj) {
        if (obj == null)
            throw new NullPointerException();
        return obj;
    }

    /**
     * 替换指定索引处的字符串参数为宿主包名
     *
     * @param flags 需要替换的参数索引
     */
    public static void replacePkgAtIndexes(Object[] args, int... flags) {
        // Null or empty args return at once; an index out of range throws inside the try, is
        // printed, and the loop goes on to the next index.
        if (ArrayUtil.isEmpty(args)) return;
        for (int flag : flags) {
            try {
                // Entries that are null or not a String are left as they are.
                if (!(args[flag] instanceof String)) {
                    continue;
                }
                args[flag] = ChaosCore.instance.hostPkg;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 替换最后一个包名参数为宿主，并返回原参数
     */
    public static String replaceLastPkgArg(Object[] args) {
        String pkg = null;
        if (ArrayUtil.isEmpty(args)) return pkg;
        // Scans from the end, so only the right-most String changes; returns its old value, or
        // null when no String exists.
        for (int i = args.length - 1; i >= 0; i--) {
            if (args[i] instanceof String) {
                pkg = (String) args[i];
                args[i] = ChaosCore.instance.hostPkg;
                break;
            }
        }
        return pkg;
    }


    /**
     * 替换指定索引处的包名参数为宿主
     *
     * @param index 参数的索引
     */
    public static void replacePkgAt(Object[] args, int index) {
        if (ArrayUtil.isEmpty(args)) return;
        try {
            // A null entry or non-String entry is left unchanged; an index out of range is caught
            // below.
            if (!(args[index] instanceof String)) {
                return;
            }
            args[index] = ChaosCore.instance.hostPkg;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String replaceFirstPluginPkg(Object[] args) {
        String pkg = null;
        if (ArrayUtil.isEmpty(args)) return pkg;
        // Strings equal to the host package are skipped, and only a package installed for the
        // current virtual user is replaced. Example: {"host", 5, "com.a"} with com.a installed
        // changes index 2 and returns "com.a".
        for (int i = 0; i < args.length; i++) {
            if (!(args[i] instanceof String)) {
                continue;
            }
            String pknArg = (String) args[i];
            if (pknArg.equals(ChaosCore.instance.hostPkg)) {
                continue;
            }

            LogUtil.d("isPluginInstalled", "replaceFirstAppPkg pkg = " + pknArg);
            if (ChaosCore.instance.isPluginInstalled(pknArg, VUserHandle.myUserId())) {
                pkg = pknArg;
                args[i] = ChaosCore.instance.hostPkg;
                break;
            }
        }
        return pkg;
    }

    /**
     * 从 from 位置开始查找 args 中第一个 String 参数，并替换为宿主包名
     *
     * @param from 开始查找的起始位置
     * @return 被替换的原内容，未找到时返回 null
     */
    public static String replaceStringArgFrom(Object[] args, int from) {
        // -1 means no String was found from `from` on; the instanceof check also rules out a null
        // entry at that index.
        int i = ArrayUtil.findArgIndex(args, String.class, from);
        if (i != -1 && args[i] instanceof String) {
            String pkg = (String) args[i];
            args[i] = ChaosCore.instance.hostPkg;
            return pkg;
        }
        return null;
    }

    public static void writeJson(p jsonElement, b_2 jsonWriter) throws IOException {
        o.X.c(jsonWriter, jsonElement);
    }

    public static Writer toWriter(Appendable target) {
        // An Appendable that is already a Writer is returned as is; anything else is wrapped.
        return target instanceof Writer ? (Writer) target : new s(target);
    }

    public static Bundle callProvider(String componentName, Context context, String methodName, String arg, Bundle extras, int retryTimes) throws IllegalAccessException {
        Uri uri = Uri.parse("content://" + componentName);
        // Below API 17 the call goes straight through the ContentResolver, with no retries or
        // client handling.
        if (CRuntime.SDK_INT < 17) {
            return context.getContentResolver().call(uri, methodName, arg, extras);
        }

        ContentProviderClient client = acquireClient(context, uri);
        if (client == null) {
            // Each retry waits 100 ms first: retryTimes 3 allows up to four acquire attempts and
            // about 300 ms of waiting before giving up.
            for (int i = 0; i < retryTimes; i++) {
                if (client != null) {
                    break;
                }
                SystemClock.sleep(100);
                client = acquireClient(context, uri);
            }
        }
        try {
            if (client != null) {
                return client.call(methodName, arg, extras);
            }
        } catch (RemoteException e) {
            // A remote failure reaches the caller as IllegalAccessException carrying only the
            // message.
            throw new IllegalAccessException(e.getMessage());
        } finally {
            // The finally block runs on the return above too, so the client is always freed:
            // close() from API 24, release() before; errors while freeing are ignored.
            if (client != null) {
                try {
                    if (CRuntime.SDK_INT >= 24) {
                        client.close();
                    } else {
                        client.release();
                    }
                } catch (Exception e) {
                }
            }
        }
        // Reached only when no client could be acquired after all retries.
        throw new IllegalAccessException();
    }

    public static ContentProviderClient acquireClient(Context context, Uri uri) {
        try {
            // An unstable client is used from API 16, so the death of the provider's process does
            // not kill the calling process.
            if (CRuntime.SDK_INT >= 16) {
                return context.getContentResolver().acquireUnstableContentProviderClient(uri);
            }
            return context.getContentResolver().acquireContentProviderClient(uri);
        } catch (SecurityException securityException) {
            securityException.printStackTrace();
            return null;
        }
    }

    public static SharedPreferences getConfigPrefs() {
        // Mode 0 is Context.MODE_PRIVATE, so the "ChaosCfg" file can be read only by this app's
        // own user ID.
        return ChaosCore.instance.context.getSharedPreferences("ChaosCfg", 0);
    }
}
