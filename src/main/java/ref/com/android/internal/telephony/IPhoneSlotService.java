/*
 * Holds the phone slot service's interface class and, under Stub, the Stub class plus asInterface,
 * which wraps a binder as the interface.
 */
package ref.com.android.internal.telephony;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of com.android.internal.telephony.IPhoneSlotService, bound by name at run time (see ref.RefClass). */
public class IPhoneSlotService {
    public static Class<?> TYPE = RefClass.load(IPhoneSlotService.class, "com.android.internal.telephony.IPhoneSlotService");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "com.android.internal.telephony.IPhoneSlotService$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
