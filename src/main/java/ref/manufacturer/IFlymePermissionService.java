package ref.manufacturer;

import ref.RefClass;
import ref.RefStaticMethod;

/** Mirror of meizu.security.IFlymePermissionService (absent on Android 15: every member stays null). */
public class IFlymePermissionService {
    public static Class<?> TYPE = RefClass.load(IFlymePermissionService.class, "meizu.security.IFlymePermissionService");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "meizu.security.IFlymePermissionService$Stub");
        public static RefStaticMethod<Object> asInterface;
    }
}
