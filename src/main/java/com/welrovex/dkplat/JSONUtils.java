package com.welrovex.dkplat;

import org.json.JSONObject;

public class JSONUtils {
    public static String getString(JSONObject obj, String key) {
        return obj == null || obj.isNull(key) ? null : obj.optString(key, null);
    }

    public static int getInt(JSONObject obj, String key, int def) {
        return obj == null ? def : obj.optInt(key, def);
    }

    public static long getLong(JSONObject obj, String key, long def) {
        return obj == null ? def : obj.optLong(key, def);
    }

    public static int getInt(JSONObject obj, String key) {
        return getInt(obj, key, 0);
    }

    public static long getLong(JSONObject obj, String key) {
        return getLong(obj, key, 0L);
    }

    public static int optInt(JSONObject obj, String key, int def) {
        return getInt(obj, key, def);
    }

    public static long optLong(JSONObject obj, String key, long def) {
        return getLong(obj, key, def);
    }

    /** The object under key, null when there is none. */
    public static JSONObject getJSONObject(JSONObject obj, String key) {
        return obj == null ? null : obj.optJSONObject(key);
    }
}
