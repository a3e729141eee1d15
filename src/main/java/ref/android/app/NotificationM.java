package ref.android.app;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.app.Notification, bound by name at run time (see ref.RefClass). */
public class NotificationM {
    public static Class<?> TYPE = RefClass.load(NotificationM.class, "android.app.Notification");
    public static RefField<android.graphics.drawable.Icon> mLargeIcon;
    public static RefField<android.graphics.drawable.Icon> mSmallIcon;
}
