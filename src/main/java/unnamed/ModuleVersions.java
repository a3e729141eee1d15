package unnamed;

import android.content.Context;

/** The versions of a dynamite module: the one bundled locally and the one the remote side has. */
public interface ModuleVersions {
    int getLocalVersion(Context context, String moduleId);

    int getRemoteVersion(Context context, String moduleId, boolean forceStaging);
}
