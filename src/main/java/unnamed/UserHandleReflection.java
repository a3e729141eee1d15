package unnamed;

/** Reflective handles on android.os.UserHandle, bound by name when this class loads (ReflectionLoader). */
public class UserHandleReflection {
    public static HookContext getCallingUserId;
    public static HookContext getUserId;
    public static Class<?> Class = ReflectionLoader.load(UserHandleReflection.class, "android.os.UserHandle");
}
