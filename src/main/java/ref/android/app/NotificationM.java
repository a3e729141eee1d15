package ref.android.app;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.Notification. */
public class NotificationM {
    public static Class<?> TYPE = RefClass.load(NotificationM.class, "android.app.Notification");
    public static RefField<android.graphics.drawable.Icon> mLargeIcon;
    public static RefField<android.graphics.drawable.Icon> mSmallIcon;
}
