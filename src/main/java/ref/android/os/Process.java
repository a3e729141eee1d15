package ref.android.os;

import ref.RefClass;
import ref.RefStaticMethod;

/** Mirror of android.os.Process, bound by name at run time (see ref.RefClass). */
public class Process {
    public static Class<?> TYPE = RefClass.load(Process.class, "android.os.Process");
    public static RefStaticMethod<Void> setArgV0;
}
