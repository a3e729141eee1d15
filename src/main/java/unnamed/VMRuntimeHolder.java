package unnamed;

/** Holder for dalvik.system.VMRuntime, bound by ReflectionLoader (unbound where the class is absent). */
public class VMRuntimeHolder {
    public static Class<?> TYPE = ReflectionLoader.load(VMRuntimeHolder.class, "dalvik.system.VMRuntime");
    public static MethodInvoker getRuntime;
    public static MethodInvoker is64Bit;
    public static MethodInvoker setTargetSdkVersion;
}
