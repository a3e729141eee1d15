package ref.android.app;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.app.NotificationChannelGroup, bound by name at run time (see ref.RefClass). */
public class NotificationChannelGroup {
    public static Class<?> TYPE = RefClass.load(NotificationChannelGroup.class, "android.app.NotificationChannelGroup");
    public static RefField<java.util.List> mChannels;
    public static RefField<String> mId;
    public static RefField<CharSequence> mName;
}
