package ref.android.os;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.os.IVibratorManagerService, bound by name at run time (see ref.RefClass). */
public class IVibratorManagerService {
    public static Class<?> TYPE = RefClass.load(IVibratorManagerService.class, "android.os.IVibratorManagerService");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.os.IVibratorManagerService$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
