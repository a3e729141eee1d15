package unnamed;

import android.content.Context;

/** Work of the ad SDK that needs the context and a service config. */
public final class ConfigContextTask {
    public final Context context;
    public final ServiceConfig config;

    public ConfigContextTask(Context context, ServiceConfig config) {
        this.context = context;
        this.config = config;
    }
}
