package unnamed;

/** Reflective handles on android.content.pm.UserInfo, bound by name when this class loads (ReflectionLoader). */
public class UserInfoReflect {
    public static CompatCallbacks FLAG_PRIMARY;
    @ParamTypes({int.class, String.class, int.class})
    public static ConstructorRef ctor;
    public static Class<?> TYPE = ReflectionLoader.load(UserInfoReflect.class, "android.content.pm.UserInfo");
}
