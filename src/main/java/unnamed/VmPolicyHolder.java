package unnamed;

/** Reflective handles on android.os.StrictMode, bound by name when this class loads (ReflectionLoader). */
public class VmPolicyHolder {
    public static CompatCallbacks sVmPolicyMask;
    public static HookContext disableDeathOnFileUriExposure;
    public static Class<?> TYPE = ReflectionLoader.load(VmPolicyHolder.class, "android.os.StrictMode");
}
