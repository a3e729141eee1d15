package unnamed;

/** Reflective handles on dalvik.system.VMRuntime, bound by name when this class loads (ReflectionLoader). */
public class VMRuntimeHolder {
    public static HookContext getRuntime;
    public static MethodInvoker is64Bit;
    public static MethodInvoker setTargetSdkVersion;
    public static Class<?> TYPE = ReflectionLoader.load(VMRuntimeHolder.class, "dalvik.system.VMRuntime");
}
