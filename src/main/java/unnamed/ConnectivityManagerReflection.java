package unnamed;

import android.os.IBinder;

public class ConnectivityManagerReflection {

    public static Class<?> TYPE = ReflectionLoader
            .load(ConnectivityManagerReflection.class, "android.net.IConnectivityManager$Stub");

    @ParamTypes(IBinder.class)
    public static HookContext asInterface;

}
