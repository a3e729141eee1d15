package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

/** Loads resources; kind picks the owner's role. */
public final class ResourceLoader {
    public final byte kind;

    public ResourceLoader(byte kind) {
        this.kind = kind;
    }

    /**
     * The resources of the app described by info (read from its package files, so an app known
     * only by its ApplicationInfo works too).
     */
    public Resources resourcesFor(Context context, ApplicationInfo info) {
        try {
            return context.getPackageManager().getResourcesForApplication(info);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("no resources for " + info.packageName, e);
        }
    }
}
