package ref.android.os.storage;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.os.storage.IStorageManager. */
public class IStorageManager {
    public static Class<?> TYPE = RefClass.load(IStorageManager.class, "android.os.storage.IStorageManager");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.os.storage.IStorageManager$Stub");
        public static RefStaticMethod<android.os.IInterface> asInterface;
    }
}
