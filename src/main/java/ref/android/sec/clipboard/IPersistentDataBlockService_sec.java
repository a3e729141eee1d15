package ref.android.sec.clipboard;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.sec.clipboard.IPersistentDataBlockService_sec. */
public class IPersistentDataBlockService_sec {
    public static Class<?> TYPE = RefClass.load(IPersistentDataBlockService_sec.class, "android.sec.clipboard.IPersistentDataBlockService_sec");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.sec.clipboard.IPersistentDataBlockService_sec$Stub");
        public static RefStaticMethod<Object> asInterface;
    }
}
