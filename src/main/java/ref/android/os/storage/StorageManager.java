package ref.android.os.storage;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.os.storage.StorageManager. */
public class StorageManager {
    public static Class<?> TYPE = RefClass.load(StorageManager.class, "android.os.storage.StorageManager");
    public static RefStaticField<android.os.IInterface> sStorageManager;
}
