/*
 * Holds the interface class in TYPE and, under Stub, the Stub class with its asInterface, the
 * static AIDL method that turns a service binder into an IInterface.
 */
package ref.com.android.internal.telephony;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of com.android.internal.telephony.IHuaweiTelephony, bound by name at run time (see ref.RefClass). */
public class IHuaweiTelephony {
    public static Class<?> TYPE = RefClass.load(IHuaweiTelephony.class, "com.android.internal.telephony.IHuaweiTelephony");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "com.android.internal.telephony.IHuaweiTelephony$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
