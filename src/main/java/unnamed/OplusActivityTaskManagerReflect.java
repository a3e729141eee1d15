package unnamed;

public class OplusActivityTaskManagerReflect {
    public static Class<?> TYPE = ReflectionLoader.load(OplusActivityTaskManagerReflect.class, "android.app.OplusActivityTaskManager");
    public static StaticFieldRef IOplusActivityTaskManagerSingleton;
    public static StaticMethodRef getInstance;
    public static StaticMethodRef getService;
}
