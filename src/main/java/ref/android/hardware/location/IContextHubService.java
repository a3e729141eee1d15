package ref.android.hardware.location;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.hardware.location.IContextHubService, bound by name at run time (see ref.RefClass). */
public class IContextHubService {
    public static Class<?> TYPE = RefClass.load(IContextHubService.class, "android.hardware.location.IContextHubService");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.hardware.location.IContextHubService$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
