package unnamed;

/** Reflective handles on android.ddm.DdmHandleAppName, bound by name when this class loads (ReflectionLoader). */
public class DdmHandleAppNameMirror {
    public static HookContext setAppName;
    public static Class<?> TYPE = ReflectionLoader.load(DdmHandleAppNameMirror.class, "android.ddm.DdmHandleAppName");
}
