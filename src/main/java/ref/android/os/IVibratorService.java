package ref.android.os;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.os.IVibratorService, bound by name at run time (see ref.RefClass). */
public class IVibratorService {
    public static Class<?> TYPE = RefClass.load(IVibratorService.class, "android.os.IVibratorService");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.os.IVibratorService$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
