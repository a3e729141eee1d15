package ref.com.android.internal.telephony;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of com.android.internal.telephony.ITelephonyMSim, bound by name at run time (see ref.RefClass). */
public class ITelephonyMSim {
    public static Class<?> TYPE = RefClass.load(ITelephonyMSim.class, "com.android.internal.telephony.ITelephonyMSim");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "com.android.internal.telephony.ITelephonyMSim$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
