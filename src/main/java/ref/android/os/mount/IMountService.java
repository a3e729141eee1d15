package ref.android.os.mount;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.os.mount.IMountService, bound by name at run time (see ref.RefClass). */
public class IMountService {
    public static Class<?> TYPE = RefClass.load(IMountService.class, "android.os.mount.IMountService");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.os.storage.IMountService$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
