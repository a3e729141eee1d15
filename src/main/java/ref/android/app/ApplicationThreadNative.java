package ref.android.app;

import ref.RefClass;
import ref.RefStaticMethod;

/** Mirror of android.app.ApplicationThreadNative (absent on Android 15: every member stays null). */
public class ApplicationThreadNative {
    public static Class<?> TYPE = RefClass.load(ApplicationThreadNative.class, "android.app.ApplicationThreadNative");
    public static RefStaticMethod<android.os.IInterface> asInterface;
}
