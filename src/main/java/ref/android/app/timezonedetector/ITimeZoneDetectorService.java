package ref.android.app.timezonedetector;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.app.timezonedetector.ITimeZoneDetectorService, bound by name at run time (see ref.RefClass). */
public class ITimeZoneDetectorService {
    public static Class<?> TYPE = RefClass.load(ITimeZoneDetectorService.class, "android.app.timezonedetector.ITimeZoneDetectorService");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.app.timezonedetector.ITimeZoneDetectorService$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
