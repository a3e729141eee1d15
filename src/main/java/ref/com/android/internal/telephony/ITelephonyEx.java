package ref.com.android.internal.telephony;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of com.android.internal.telephony.ITelephonyEx, bound by name at run time (see ref.RefClass). */
public class ITelephonyEx {
    public static Class<?> TYPE = RefClass.load(ITelephonyEx.class, "com.android.internal.telephony.ITelephonyEx");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "com.android.internal.telephony.ITelephonyEx$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
