package ref.com.android.internal.telephony;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of com.android.internal.telephony.IHwTelephony, bound by name at run time (see ref.RefClass). */
public class IHwTelephony {
    public static Class<?> TYPE = RefClass.load(IHwTelephony.class, "com.android.internal.telephony.IHwTelephony");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "com.android.internal.telephony.IHwTelephony$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
