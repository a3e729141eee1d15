package unnamed;

import org.json.JSONObject;

/** An ad configuration read from its JSON form. */
public final class JsonAdConfig {
    public final JSONObject json;

    public JsonAdConfig(JSONObject json) {
        this.json = json;
    }
}
