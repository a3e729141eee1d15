/*
 * Mirrors an interface class in android.sec.clipboard and its nested Stub, which is loaded by its
 * own '$' binary name. asInterface is a static handle whose result is typed as IInterface.
 */
package ref.android.sec.clipboard;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.sec.clipboard.IPersistentDataBlockService_sec, bound by name at run time (see ref.RefClass). */
public class IPersistentDataBlockService_sec {
    public static Class<?> TYPE = RefClass.load(IPersistentDataBlockService_sec.class, "android.sec.clipboard.IPersistentDataBlockService_sec");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.sec.clipboard.IPersistentDataBlockService$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
