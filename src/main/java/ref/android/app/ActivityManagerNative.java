package ref.android.app;

import ref.RefClass;
import ref.RefStaticField;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.app.ActivityManagerNative, bound by name at run time (see ref.RefClass). */
public class ActivityManagerNative {
    public static Class<?> TYPE = RefClass.load(ActivityManagerNative.class, "android.app.ActivityManagerNative");
    public static RefStaticField<Object> gDefault;
    public static RefStaticMethod<IInterface> getDefault;
}
