package unnamed;

/** Reflective handles on android.os.UserHandle, bound by name when this class loads (ReflectionLoader). */
public class UserHandleRefs {
    public static HookContext getCallingUserId;
    public static Class<?> Class = ReflectionLoader.load(UserHandleRefs.class, "android.os.UserHandle");
}
