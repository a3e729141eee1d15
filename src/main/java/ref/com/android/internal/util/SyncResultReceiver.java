package ref.com.android.internal.util;

import ref.RefClass;
import ref.RefMethod;
import ref.RefStaticField;

/** Mirror of com.android.internal.util.SyncResultReceiver, bound by name at run time (see ref.RefClass). */
public class SyncResultReceiver {
    public static Class<?> TYPE = RefClass.load(SyncResultReceiver.class, "com.android.internal.util.SyncResultReceiver");
    public static RefStaticField<String> EXTRA;
    public static RefMethod<Void> send;
}
