/*
 * Key-value storage in one private SharedPreferences file named dkplat_sp, opened from the
 * application context that CRuntime supplies. Writes use apply, so they update memory at once and
 * reach disk asynchronously. A read right after a put therefore sees the new value.
 */
package com.welrovex.dkplat;

import android.content.Context;
import android.content.SharedPreferences;

import com.welrovex.chaos.os.CRuntime;

public class SPUtils {
    public static final String NAME = "dkplat_sp";

    /**
     * Reopens the file on every call. The platform caches SharedPreferences per name, so each call
     * gets the same instance.
     */
    private static SharedPreferences sp() {
        return CRuntime.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * The return type is boxed from getInt, so the result is never null.
     */
    public static Integer getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return sp().getLong(key, def);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static String getString(String key) {
        return sp().getString(key, null);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
