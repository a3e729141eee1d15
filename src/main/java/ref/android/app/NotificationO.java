package ref.android.app;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.app.Notification's channel id (API 26+), bound by name at run time (see ref.RefClass). */
public class NotificationO {
    public static Class<?> TYPE = RefClass.load(NotificationO.class, "android.app.Notification");
    public static RefField<String> mChannelId;
}
