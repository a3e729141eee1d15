package ref.com.android.internal.telephony;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of com.android.internal.telephony.IHwTelephony. */
public class IHwTelephony {
    public static Class<?> TYPE = RefClass.load(IHwTelephony.class, "com.android.internal.telephony.IHwTelephony");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "com.android.internal.telephony.IHwTelephony$Stub");
        public static RefStaticMethod<Object> asInterface;
    }
}
