package ref.android.app;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.app.ApplicationThreadNative, bound by name at run time (see ref.RefClass). */
public class ApplicationThreadNative {
    public static Class<?> TYPE = RefClass.load(ApplicationThreadNative.class, "android.app.ApplicationThreadNative");
    public static RefStaticMethod<IInterface> asInterface;
}
