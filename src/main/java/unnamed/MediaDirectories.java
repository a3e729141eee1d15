/*
 * Returns the app-specific media directories on each shared storage volume, via
 * Context.getExternalMediaDirs.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public abstract class MediaDirectories {
    public static File[] getExternalMediaDirs(Context context) {
        return context.getExternalMediaDirs();
    }
}
