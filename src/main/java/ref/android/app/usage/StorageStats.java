package ref.android.app.usage;

import ref.RefClass;
import ref.RefConstructor;

/** Mirror of android.app.usage.StorageStats, bound by name at run time (see ref.RefClass). */
public class StorageStats {
    public static Class<?> TYPE = RefClass.load(StorageStats.class, "android.app.usage.StorageStats");
    public static RefConstructor<Object> ctor;
}
