package ref.android.app.usage;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.app.usage.IStorageStatsManager, bound by name at run time (see ref.RefClass). */
public class IStorageStatsManager {
    public static Class<?> TYPE = RefClass.load(IStorageStatsManager.class, "android.app.usage.IStorageStatsManager");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.app.usage.IStorageStatsManager$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
