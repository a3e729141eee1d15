package unnamed;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/** JSON pieces of the ad viewability state. */
public final class OmidJson {
    /** A rectangle {x, y, width, height}; a failed put is logged and leaves the key out. */
    public static JSONObject createRect(int x, int y, int width, int height) {
        JSONObject json = new JSONObject();
        try {
            json.put("x", x);
            json.put("y", y);
            json.put("width", width);
            json.put("height", height);
        } catch (JSONException e) {
            Log.e("OMIDLIB", "Error with creating viewStateObject", e);
        }
        return json;
    }
}
