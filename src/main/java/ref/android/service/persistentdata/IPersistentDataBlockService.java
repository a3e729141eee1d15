/*
 * Mirrors android.service.persistentdata.IPersistentDataBlockService and its Stub. The static
 * asInterface handle turns a binder into the interface object, typed IInterface, and the outer
 * TYPE is resolved separately from the Stub's.
 */
package ref.android.service.persistentdata;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.service.persistentdata.IPersistentDataBlockService, bound by name at run time (see ref.RefClass). */
public class IPersistentDataBlockService {
    public static Class<?> TYPE = RefClass.load(IPersistentDataBlockService.class, "android.service.persistentdata.IPersistentDataBlockService");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.service.persistentdata.IPersistentDataBlockService$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
