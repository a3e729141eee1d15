package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** An event about an ad object, sent to the publisher's web view as JSON. */
public final class WebViewEvent {
    public final String type;
    public long id = -1;
    public String status;

    public WebViewEvent(String type) {
        this.type = type;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            if (id >= 0) {
                json.put("objectId", id);
            }
            if (status != null) {
                json.put("status", status);
            }
        } catch (JSONException e) {
            // the keys are fixed strings; put does not fail for them
        }
        return json.toString();
    }
}
