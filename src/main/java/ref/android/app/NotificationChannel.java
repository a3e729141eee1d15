package ref.android.app;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.NotificationChannel. */
public class NotificationChannel {
    public static Class<?> TYPE = RefClass.load(NotificationChannel.class, "android.app.NotificationChannel");
    public static RefField<java.lang.String> mId;
    public static RefField<java.lang.String> mParentId;
}
