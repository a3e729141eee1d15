package ref.dalvik.system;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of dalvik.system.VMRuntime. */
public class VMRuntime {
    public static Class<?> TYPE = RefClass.load(VMRuntime.class, "dalvik.system.VMRuntime");
    public static RefStaticMethod<dalvik.system.VMRuntime> getRuntime;
    public static RefMethod<Void> setTargetSdkVersion;
}
