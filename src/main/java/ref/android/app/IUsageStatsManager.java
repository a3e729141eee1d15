package ref.android.app;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.IUsageStatsManager. */
public class IUsageStatsManager {
    public static Class<?> TYPE = RefClass.load(IUsageStatsManager.class, "android.app.IUsageStatsManager");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.app.IUsageStatsManager$Stub");
        public static RefStaticMethod<Object> asInterface;
    }
}
