package ref.com.android.internal.telephony;

import ref.RefClass;
import ref.RefStaticMethod;

/** Mirror of com.android.internal.telephony.IPhoneModeService (absent on Android 15: every member stays null). */
public class IPhoneModeService {
    public static Class<?> TYPE = RefClass.load(IPhoneModeService.class, "com.android.internal.telephony.IPhoneModeService");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "com.android.internal.telephony.IPhoneModeService$Stub");
        public static RefStaticMethod<Object> asInterface;
    }
}
