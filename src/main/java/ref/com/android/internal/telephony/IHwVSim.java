package ref.com.android.internal.telephony;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of com.android.internal.telephony.IHwVSim. */
public class IHwVSim {
    public static Class<?> TYPE = RefClass.load(IHwVSim.class, "com.android.internal.telephony.IHwVSim");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "com.android.internal.telephony.IHwVSim$Stub");
        public static RefStaticMethod<Object> asInterface;
    }
}
