package ref.manufacturer;

import ref.RefClass;
import ref.RefStaticMethod;

/** Mirror of manufacturer.IFlymePermissionService (absent on Android 15: every member stays null). */
public class IFlymePermissionService {
    public static Class<?> TYPE = RefClass.load(IFlymePermissionService.class, "manufacturer.IFlymePermissionService");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "manufacturer.IFlymePermissionService$Stub");
        public static RefStaticMethod<Object> asInterface;
    }
}
