/*
 * Holds a class reference loaded by name through ReflectionLoader during class initialization. It
 * also holds a HookContext field annotated with IBinder as its parameter type.
 */
package unnamed;

import android.os.IBinder;

public class TelephonyExLoader {
    public static Class<?> TYPE = ReflectionLoader.load(TelephonyExLoader.class,
            "com.mediatek.common.telephony.ITelephonyEx$Stub");
    @MethodParams(IBinder.class)
    public static HookContext asInterface;
}
