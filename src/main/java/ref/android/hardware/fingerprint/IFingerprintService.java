/*
 * Gives reflective access to the framework fingerprint service interface and its nested Stub
 * class.
 */
package ref.android.hardware.fingerprint;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.hardware.fingerprint.IFingerprintService, bound by name at run time (see ref.RefClass). */
public class IFingerprintService {
    public static Class<?> TYPE = RefClass.load(IFingerprintService.class, "android.hardware.fingerprint.IFingerprintService");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.hardware.fingerprint.IFingerprintService$Stub");
        /**
         * This is a static mirror, so it is invoked without a receiver, and its result is typed as
         * IInterface.
         */
        public static RefStaticMethod<IInterface> asInterface;
    }
}
