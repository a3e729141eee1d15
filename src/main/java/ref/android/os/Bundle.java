package ref.android.os;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.os.Bundle. */
public class Bundle {
    public static Class<?> TYPE = RefClass.load(Bundle.class, "android.os.Bundle");
    public static RefMethod<android.os.IBinder> getIBinder;
    public static RefField<Object> mAllowFds;
    public static RefMethod<Void> putIBinder;
    public static RefMethod<Void> setDefusable;
}
