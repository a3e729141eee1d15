package ref.com.android.internal.telephony;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of com.android.internal.telephony.IPhoneModeService. */
public class IPhoneModeService {
    public static Class<?> TYPE = RefClass.load(IPhoneModeService.class, "com.android.internal.telephony.IPhoneModeService");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "com.android.internal.telephony.IPhoneModeService$Stub");
        public static RefStaticMethod<Object> asInterface;
    }
}
