package ref.android.content;

import ref.RefClass;
import ref.RefConstructor;

/** Mirror of android.content.SyncAdapterType, bound by name at run time (see ref.RefClass). */
public class SyncAdapterType {
    public static Class<?> TYPE = RefClass.load(SyncAdapterType.class, "android.content.SyncAdapterType");
    public static RefConstructor<android.content.SyncAdapterType> ctor;
}
