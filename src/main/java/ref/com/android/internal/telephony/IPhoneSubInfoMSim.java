/*
 * Handles for the IPhoneSubInfoMSim interface and its Stub class; the Stub's asInterface is the
 * static AIDL method that converts an IBinder into the interface.
 */
package ref.com.android.internal.telephony;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of com.android.internal.telephony.IPhoneSubInfoMSim, bound by name at run time (see ref.RefClass). */
public class IPhoneSubInfoMSim {
    public static Class<?> TYPE = RefClass.load(IPhoneSubInfoMSim.class, "com.android.internal.telephony.IPhoneSubInfoMSim");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "com.android.internal.telephony.IPhoneSubInfoMSim$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
