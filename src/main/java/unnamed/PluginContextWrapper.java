package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The base context a clone's activity gets in the clone's own process: it stands between the
 * activity and the engine's context, and marks the activity as already wrapped.
 */
public class PluginContextWrapper extends ContextWrapper {

    public PluginContextWrapper(Context base) {
        super(base);
    }

    public static Context wrap(Context base) {
        if (base instanceof PluginContextWrapper) {
            return base;
        }
        return new PluginContextWrapper(base);
    }
}
