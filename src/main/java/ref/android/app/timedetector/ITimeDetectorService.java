/*
 * Mirrors the framework time detector service interface and its nested Stub so that callers can
 * reach both by reflection.
 */
package ref.android.app.timedetector;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.app.timedetector.ITimeDetectorService, bound by name at run time (see ref.RefClass). */
public class ITimeDetectorService {
    public static Class<?> TYPE = RefClass.load(ITimeDetectorService.class, "android.app.timedetector.ITimeDetectorService");

    public static class Stub {
        /**
         * A nested framework class must be named with '$', its binary name.
         */
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.app.timedetector.ITimeDetectorService$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
