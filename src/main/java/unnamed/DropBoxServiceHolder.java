/*
 * A reflection holder for DropBoxManager, which ReflectionLoader loads into TYPE using this class
 * and DropBoxManager.
 */
package unnamed;

import android.os.DropBoxManager;

public class DropBoxServiceHolder {
    public static FieldAccessor mService;
    public static Class<?> TYPE = ReflectionLoader.load(DropBoxServiceHolder.class, DropBoxManager.class);
}
