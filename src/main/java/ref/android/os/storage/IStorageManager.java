package ref.android.os.storage;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.os.storage.IStorageManager, bound by name at run time (see ref.RefClass). */
public class IStorageManager {
    public static Class<?> TYPE = RefClass.load(IStorageManager.class, "android.os.storage.IStorageManager");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.os.storage.IStorageManager$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
