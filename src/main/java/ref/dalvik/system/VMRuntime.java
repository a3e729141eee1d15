package ref.dalvik.system;

import ref.RefClass;
import ref.RefMethod;
import ref.RefStaticMethod;

/** Mirror of dalvik.system.VMRuntime. */
public class VMRuntime {
    public static Class<?> TYPE = RefClass.load(VMRuntime.class, "dalvik.system.VMRuntime");
    public static RefStaticMethod<Object> getRuntime;
    public static RefMethod<Void> setTargetSdkVersion;
}
