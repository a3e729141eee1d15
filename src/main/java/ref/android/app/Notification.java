package ref.android.app;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.Notification. */
public class Notification {
    public static Class<?> TYPE = RefClass.load(Notification.class, "android.app.Notification");
    public static RefMethod<Void> setLatestEventInfo;

    public static class Builder {
        public static Class<?> TYPE = RefClass.load(Builder.class, "android.app.Notification$Builder");
        public static RefField<android.app.Notification.Style> mStyle;
        public static RefStaticMethod<android.app.Notification.Builder> recoverBuilder;
    }
}
