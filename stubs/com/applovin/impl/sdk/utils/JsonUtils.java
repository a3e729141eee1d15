// Stand-in for the AppLovin SDK (com.applovin.impl.sdk.utils.JsonUtils). Only the members the app's code calls.
package com.applovin.impl.sdk.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonUtils {
    private JsonUtils() {}

    /** The array under key, or fallback when there is none. */
    public static JSONArray getJSONArray(JSONObject object, String key, JSONArray fallback) {
        if (object == null) return fallback;
        JSONArray array = object.optJSONArray(key);
        return array != null ? array : fallback;
    }
}
