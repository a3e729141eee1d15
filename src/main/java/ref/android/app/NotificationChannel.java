package ref.android.app;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.app.NotificationChannel, bound by name at run time (see ref.RefClass). */
public class NotificationChannel {
    public static Class<?> TYPE = RefClass.load(NotificationChannel.class, "android.app.NotificationChannel");
    public static RefField<String> mId;
    public static RefField<String> mParentId;
}
