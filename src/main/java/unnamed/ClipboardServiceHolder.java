/*
 * Loads a clipboard service stub class by name through ReflectionLoader and declares an
 * asInterface hook slot whose parameter is an IBinder.
 */
package unnamed;

import android.os.IBinder;

public class ClipboardServiceHolder {
    public static Class<?> TYPE = ReflectionLoader.load(ClipboardServiceHolder.class, "android.sec.clipboard.IClipboardService$Stub");

    @MethodParams(IBinder.class)
    public static HookContext asInterface;

}
