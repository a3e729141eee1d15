package ref.android.os;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.os.IVibratorService. */
public class IVibratorService {
    public static Class<?> TYPE = RefClass.load(IVibratorService.class, "android.os.IVibratorService");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.os.IVibratorService$Stub");
        public static RefStaticMethod<Object> asInterface;
    }
}
