package ref.com.android.internal.telephony;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of com.android.internal.telephony.IPhoneSubInfo, bound by name at run time (see ref.RefClass). */
public class IPhoneSubInfo {
    public static Class<?> TYPE = RefClass.load(IPhoneSubInfo.class, "com.android.internal.telephony.IPhoneSubInfo");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "com.android.internal.telephony.IPhoneSubInfo$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
