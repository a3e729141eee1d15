package ref.com.android.internal.util;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of com.android.internal.util.SyncResultReceiver. */
public class SyncResultReceiver {
    public static Class<?> TYPE = RefClass.load(SyncResultReceiver.class, "com.android.internal.util.SyncResultReceiver");
    public static RefStaticField<java.lang.String> EXTRA;
    public static RefMethod<Void> send;
}
