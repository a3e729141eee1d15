package ref.android.app;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.app.Notification. */
public class NotificationM {
    public static Class<?> TYPE = RefClass.load(NotificationM.class, "android.app.Notification");
    public static RefField<Object> mLargeIcon;
    public static RefField<Object> mSmallIcon;
}
