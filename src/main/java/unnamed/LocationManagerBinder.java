package unnamed;

import android.os.IBinder;

public class LocationManagerBinder {
    public static Class<?> TYPE = ReflectionLoader.load(LocationManagerBinder.class, "android.location.ILocationManager$Stub");

    @MethodParams(IBinder.class)
    public static HookContext asInterface;
}
