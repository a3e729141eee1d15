package ref.android.app;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.NotificationChannelGroup. */
public class NotificationChannelGroup {
    public static Class<?> TYPE = RefClass.load(NotificationChannelGroup.class, "android.app.NotificationChannelGroup");
    public static RefField<java.util.List> mChannels;
    public static RefField<java.lang.String> mId;
    public static RefField<java.lang.CharSequence> mName;
}
