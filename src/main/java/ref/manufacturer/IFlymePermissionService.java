package ref.manufacturer;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of meizu.security.IFlymePermissionService, bound by name at run time (see ref.RefClass). */
public class IFlymePermissionService {
    public static Class<?> TYPE = RefClass.load(IFlymePermissionService.class, "meizu.security.IFlymePermissionService");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "meizu.security.IFlymePermissionService$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
