package ref.manufacturer;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of manufacturer.IFlymePermissionService. */
public class IFlymePermissionService {
    public static Class<?> TYPE = RefClass.load(IFlymePermissionService.class, "manufacturer.IFlymePermissionService");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "manufacturer.IFlymePermissionService$Stub");
        public static RefStaticMethod<Object> asInterface;
    }
}
