package unnamed;

/** Reflective handles on android.os.UserHandle, bound by name when this class loads (ReflectionLoader). */
public class UserManagerRefs {
    public static HookContext getCallingUserId;
    public static Class<?> Class = ReflectionLoader.load(UserManagerRefs.class, "android.os.UserHandle");
}
