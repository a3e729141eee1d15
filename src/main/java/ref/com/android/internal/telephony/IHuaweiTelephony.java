package ref.com.android.internal.telephony;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of com.android.internal.telephony.IHuaweiTelephony. */
public class IHuaweiTelephony {
    public static Class<?> TYPE = RefClass.load(IHuaweiTelephony.class, "com.android.internal.telephony.IHuaweiTelephony");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "com.android.internal.telephony.IHuaweiTelephony$Stub");
        public static RefStaticMethod<Object> asInterface;
    }
}
