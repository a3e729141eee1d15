package ref.android.content;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.content.SyncAdapterType. */
public class SyncAdapterType {
    public static Class<?> TYPE = RefClass.load(SyncAdapterType.class, "android.content.SyncAdapterType");
    public static RefConstructor<Object> ctor;
}
