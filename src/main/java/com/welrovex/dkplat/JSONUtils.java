/*
 * Null-tolerant readers for org.json objects. A null object yields null or the given default.
 */
package com.welrovex.dkplat;

import org.json.JSONObject;

public class JSONUtils {
    public static String getString(JSONObject obj, String key) {
        // isNull covers both an absent key and an explicit JSON null, so neither case comes back
        // as the string "null".
        return obj == null || obj.isNull(key) ? null : obj.optString(key, null);
    }

    public static int getInt(JSONObject obj, String key, int def) {
        return obj == null ? def : obj.optInt(key, def);
    }

    public static long getLong(JSONObject obj, String key, long def) {
        return obj == null ? def : obj.optLong(key, def);
    }
}
