package unnamed;

import android.content.Context;

/** Picks the local or the remote copy of a dynamite module from their versions. */
public interface ModuleVersionPolicy {
    ModuleSelection selectModule(Context context, String moduleId, ModuleVersions versions);
}
