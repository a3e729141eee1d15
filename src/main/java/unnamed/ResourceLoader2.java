package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

/** Reads another app's resources (kind says who asks: 0 accounts, 2 the VIP screen, 8 layout). */
public final class ResourceLoader2 {
    public final byte kind;

    public ResourceLoader2(byte kind) {
        this.kind = kind;
    }

    /** The resources of the app described by info, null when they can't be opened. */
    public Resources resourcesFor(Context context, ApplicationInfo info) {
        try {
            return context.getPackageManager().getResourcesForApplication(info);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
