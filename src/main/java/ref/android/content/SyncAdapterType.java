package ref.android.content;

import ref.RefClass;
import ref.RefConstructor;

/** Mirror of android.content.SyncAdapterType. */
public class SyncAdapterType {
    public static Class<?> TYPE = RefClass.load(SyncAdapterType.class, "android.content.SyncAdapterType");
    public static RefConstructor<android.content.SyncAdapterType> ctor;
}
