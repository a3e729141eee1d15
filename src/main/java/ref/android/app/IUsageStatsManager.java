package ref.android.app;

import ref.RefClass;
import ref.RefStaticMethod;

/** Mirror of android.app.IUsageStatsManager (absent on Android 15: every member stays null). */
public class IUsageStatsManager {
    public static Class<?> TYPE = RefClass.load(IUsageStatsManager.class, "android.app.IUsageStatsManager");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.app.IUsageStatsManager$Stub");
        public static RefStaticMethod<Object> asInterface;
    }
}
