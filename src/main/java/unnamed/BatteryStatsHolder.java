/*
 * Loads a class by name through ReflectionLoader and holds an asInterface reference taking an
 * IBinder.
 */
package unnamed;

import android.os.IBinder;

public class BatteryStatsHolder {
    public static Class<?> TYPE = ReflectionLoader.load(BatteryStatsHolder.class, "com.android.internal.app.IBatteryStats$Stub");

    @MethodParams(IBinder.class)
    public static StubAsInterfaceRef asInterface;
}
