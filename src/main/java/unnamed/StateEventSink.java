package unnamed;

import java.util.Map;
import org.json.JSONObject;

/** Keeps the last state events: whether the state became exact and the last value. */
public final class StateEventSink implements EventSink {
    public boolean exact;
    public Object lastValue;
    public int valueCount;

    public void onExact(ExactDouble event) {
        this.exact = true;
    }

    public void onValue(Object value) {
        this.lastValue = value;
        this.valueCount++;
    }

    @Override
    public void track(String eventName, Map eventProperties) {
        onValue(eventName);
    }

    @Override
    public void trackJson(String jsonString, JSONObject jsonObject) {
        onValue(jsonString);
    }
}
