package ref.com.android.internal.telephony;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of com.android.internal.telephony.ITelephonyEx. */
public class ITelephonyEx {
    public static Class<?> TYPE = RefClass.load(ITelephonyEx.class, "com.android.internal.telephony.ITelephonyEx");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "com.android.internal.telephony.ITelephonyEx$Stub");
        public static RefStaticMethod<Object> asInterface;
    }
}
