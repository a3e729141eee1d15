package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/** One fetched remote config: its values, rollout metadata and fetch time. */
public final class ConfigValues {
    public final JSONObject configs;
    public final JSONArray rolloutMetadata;
    public final long fetchTime;

    public ConfigValues(JSONObject configs, JSONArray rolloutMetadata, long fetchTime) {
        this.configs = configs;
        this.rolloutMetadata = rolloutMetadata;
        this.fetchTime = fetchTime;
    }
}
