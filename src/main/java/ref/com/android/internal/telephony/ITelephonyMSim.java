package ref.com.android.internal.telephony;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of com.android.internal.telephony.ITelephonyMSim. */
public class ITelephonyMSim {
    public static Class<?> TYPE = RefClass.load(ITelephonyMSim.class, "com.android.internal.telephony.ITelephonyMSim");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "com.android.internal.telephony.ITelephonyMSim$Stub");
        public static RefStaticMethod<Object> asInterface;
    }
}
