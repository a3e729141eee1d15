package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads of JSON answers with defaults. */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static int getInt(JSONObject json, String key, int defaultValue) {
        return json.optInt(key, defaultValue);
    }

    public static String getString(JSONObject json, String key) {
        return json.optString(key, "");
    }

    public static JSONArray getJSONArray(JSONObject json, String key, JSONArray defaultValue) {
        JSONArray array = json.optJSONArray(key);
        return array == null ? defaultValue : array;
    }

    /** A number field of a JSON text, -1 when the text or the field is not there. */
    public static long readLong(String jsonText, String key) {
        try {
            return new JSONObject(jsonText).optLong(key, -1L);
        } catch (Exception e) {
            return -1L;
        }
    }

    public static boolean isSameJson(JSONObject a, JSONObject b) {
        return a != null && b != null && a.toString().equals(b.toString());
    }
}
