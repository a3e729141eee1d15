package ref.android.os;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.os.Process. */
public class Process {
    public static Class<?> TYPE = RefClass.load(Process.class, "android.os.Process");
    public static RefStaticMethod<Void> setArgV0;
}
