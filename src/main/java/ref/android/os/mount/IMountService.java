package ref.android.os.mount;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.os.mount.IMountService. */
public class IMountService {
    public static Class<?> TYPE = RefClass.load(IMountService.class, "android.os.mount.IMountService");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.os.mount.IMountService$Stub");
        public static RefStaticMethod<Object> asInterface;
    }
}
