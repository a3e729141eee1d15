package ref.android.app.timedetector;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.timedetector.ITimeDetectorService. */
public class ITimeDetectorService {
    public static Class<?> TYPE = RefClass.load(ITimeDetectorService.class, "android.app.timedetector.ITimeDetectorService");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.app.timedetector.ITimeDetectorService$Stub");
        public static RefStaticMethod<android.os.IInterface> asInterface;
    }
}
