package ref.com.android.internal.telephony;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of com.android.internal.telephony.IHwVSim, bound by name at run time (see ref.RefClass). */
public class IHwVSim {
    public static Class<?> TYPE = RefClass.load(IHwVSim.class, "com.android.internal.telephony.IHwVSim");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "com.android.internal.telephony.IHwVSim$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
