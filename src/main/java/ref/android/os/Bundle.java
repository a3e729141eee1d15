package ref.android.os;

import ref.RefClass;
import ref.RefField;
import ref.RefMethod;

/** Mirror of android.os.Bundle, bound by name at run time (see ref.RefClass). */
public class Bundle {
    public static Class<?> TYPE = RefClass.load(Bundle.class, "android.os.Bundle");
    public static RefMethod<android.os.IBinder> getIBinder;
    public static RefField<Object> mAllowFds;
    public static RefMethod<Void> putIBinder;
    public static RefMethod<Void> setDefusable;
}
