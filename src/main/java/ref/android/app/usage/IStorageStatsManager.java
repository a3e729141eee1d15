package ref.android.app.usage;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.usage.IStorageStatsManager. */
public class IStorageStatsManager {
    public static Class<?> TYPE = RefClass.load(IStorageStatsManager.class, "android.app.usage.IStorageStatsManager");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.app.usage.IStorageStatsManager$Stub");
        public static RefStaticMethod<android.os.IInterface> asInterface;
    }
}
