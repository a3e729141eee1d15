package ref.com.android.internal.telephony;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of com.android.internal.telephony.IPhoneSlotService. */
public class IPhoneSlotService {
    public static Class<?> TYPE = RefClass.load(IPhoneSlotService.class, "com.android.internal.telephony.IPhoneSlotService");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "com.android.internal.telephony.IPhoneSlotService$Stub");
        public static RefStaticMethod<Object> asInterface;
    }
}
