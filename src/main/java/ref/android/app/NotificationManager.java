package ref.android.app;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.NotificationManager. */
public class NotificationManager {
    public static Class<?> TYPE = RefClass.load(NotificationManager.class, "android.app.NotificationManager");
    public static RefStaticMethod<android.os.IInterface> getService;
    public static RefStaticField<android.os.IInterface> sService;
}
