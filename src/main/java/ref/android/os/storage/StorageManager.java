package ref.android.os.storage;

import ref.RefClass;
import ref.RefStaticField;
import android.os.IInterface;

/** Mirror of android.os.storage.StorageManager, bound by name at run time (see ref.RefClass). */
public class StorageManager {
    public static Class<?> TYPE = RefClass.load(StorageManager.class, "android.os.storage.StorageManager");
    public static RefStaticField<IInterface> sStorageManager;
}
