package ref.android.app;

import ref.RefClass;
import ref.RefStaticField;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.app.NotificationManager, bound by name at run time (see ref.RefClass). */
public class NotificationManager {
    public static Class<?> TYPE = RefClass.load(NotificationManager.class, "android.app.NotificationManager");
    public static RefStaticMethod<IInterface> getService;
    public static RefStaticField<IInterface> sService;
}
