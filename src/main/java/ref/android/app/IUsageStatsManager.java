package ref.android.app;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.app.IUsageStatsManager, bound by name at run time (see ref.RefClass). */
public class IUsageStatsManager {
    public static Class<?> TYPE = RefClass.load(IUsageStatsManager.class, "android.app.IUsageStatsManager");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.app.usage.IUsageStatsManager$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
