package ref.dalvik.system;

import ref.RefClass;
import ref.RefMethod;
import ref.RefStaticMethod;

/** Mirror of dalvik.system.VMRuntime, bound by name at run time (see ref.RefClass). */
public class VMRuntime {
    public static Class<?> TYPE = RefClass.load(VMRuntime.class, "dalvik.system.VMRuntime");
    public static RefStaticMethod<dalvik.system.VMRuntime> getRuntime;
    public static RefMethod<Void> setTargetSdkVersion;
}
