package ref.com.android.internal.telephony;

import ref.RefClass;
import ref.RefStaticMethod;

/** Mirror of com.android.internal.telephony.IPhoneSubInfoMSim (absent on Android 15: every member stays null). */
public class IPhoneSubInfoMSim {
    public static Class<?> TYPE = RefClass.load(IPhoneSubInfoMSim.class, "com.android.internal.telephony.IPhoneSubInfoMSim");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "com.android.internal.telephony.IPhoneSubInfoMSim$Stub");
        public static RefStaticMethod<Object> asInterface;
    }
}
