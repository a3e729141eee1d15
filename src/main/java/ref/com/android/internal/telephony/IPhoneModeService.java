/*
 * Class handles for the phone mode service's interface and its Stub; asInterface refers to the
 * Stub's static method that gives the interface for an IBinder.
 */
package ref.com.android.internal.telephony;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of com.android.internal.telephony.IPhoneModeService, bound by name at run time (see ref.RefClass). */
public class IPhoneModeService {
    public static Class<?> TYPE = RefClass.load(IPhoneModeService.class, "com.android.internal.telephony.IPhoneModeService");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "com.android.internal.telephony.IPhoneModeService$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
