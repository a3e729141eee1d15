/*
 * Declares two ways to hand over an event: by name with a property map, or as JSON.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

public interface EventSink {
    void track(String eventName, Map eventProperties);

    void trackJson(String jsonString, JSONObject jsonObject);
}
