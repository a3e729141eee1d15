package ref.android.app.usage;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.usage.StorageStats. */
public class StorageStats {
    public static Class<?> TYPE = RefClass.load(StorageStats.class, "android.app.usage.StorageStats");
    public static RefConstructor<Object> ctor;
}
