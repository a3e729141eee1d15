package unnamed;

import android.os.Bundle;

/** An event with its parameters as the store saves it: origin, app, name, times and params. */
public final class ParamsHolder {
    public final ServiceState state;
    public final String origin;
    public final String appId;
    public final String name;
    public final long timestamp;
    public final long previousTimestamp;
    public final Bundle params;

    public ParamsHolder(ServiceState state, String origin, String appId, String name, long timestamp, long previousTimestamp, Bundle params) {
        this.state = state;
        this.origin = origin;
        this.appId = appId;
        this.name = name;
        this.timestamp = timestamp;
        this.previousTimestamp = previousTimestamp;
        this.params = params == null ? new Bundle() : new Bundle(params);
    }
}
