package ref.android.service.persistentdata;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.service.persistentdata.IPersistentDataBlockService. */
public class IPersistentDataBlockService {
    public static Class<?> TYPE = RefClass.load(IPersistentDataBlockService.class, "android.service.persistentdata.IPersistentDataBlockService");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.service.persistentdata.IPersistentDataBlockService$Stub");
        public static RefStaticMethod<android.os.IInterface> asInterface;
    }
}
