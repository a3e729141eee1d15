package ref.com.android.internal.app;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of com.android.internal.app.IBatteryStats, bound by name at run time (see ref.RefClass). */
public class IBatteryStats {
    public static Class<?> TYPE = RefClass.load(IBatteryStats.class, "com.android.internal.app.IBatteryStats");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "com.android.internal.app.IBatteryStats$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
