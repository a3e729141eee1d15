package unnamed;

/** Reflective handles on android.content.pm.ParceledListSlice, bound by name when this class loads (ReflectionLoader). */
public class ParceledListSliceReflect {
    public static ConstructorRef ctor;
    public static MethodInvoker getList;
    public static Class<?> TYPE = ReflectionLoader.load(ParceledListSliceReflect.class, "android.content.pm.ParceledListSlice");
}
