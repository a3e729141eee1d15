package unnamed;

import android.content.Context;

/** Work of the ad SDK that needs the context and a module's settings. */
public final class ModuleContextTask {
    public final Context context;
    public final ModuleSettings settings;

    public ModuleContextTask(Context context, ModuleSettings settings) {
        this.context = context;
        this.settings = settings;
    }
}
