package ref.com.android.internal.telephony;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of com.android.internal.telephony.IPhoneSubInfoMSim. */
public class IPhoneSubInfoMSim {
    public static Class<?> TYPE = RefClass.load(IPhoneSubInfoMSim.class, "com.android.internal.telephony.IPhoneSubInfoMSim");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "com.android.internal.telephony.IPhoneSubInfoMSim$Stub");
        public static RefStaticMethod<Object> asInterface;
    }
}
