package ref.android.content;

import ref.RefClass;
import ref.RefConstructor;

/** Mirror of android.content.SyncAdapterType, bound by name at run time (see ref.RefClass). */
public class SyncAdapterTypeN {
    public static Class<?> TYPE = RefClass.load(SyncAdapterTypeN.class, "android.content.SyncAdapterType");
    public static RefConstructor<Object> ctor;
}
