/*
 * Handles for android.app.Notification (setLatestEventInfo) and its Builder (the mStyle field and
 * static recoverBuilder). The icon fields of the same framework class are kept apart in
 * NotificationM.
 */
package ref.android.app;

import ref.RefClass;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticMethod;

/** Mirror of android.app.Notification, bound by name at run time (see ref.RefClass). */
public class Notification {
    public static Class<?> TYPE = RefClass.load(Notification.class, "android.app.Notification");
    public static RefMethod<Void> setLatestEventInfo;

    public static class Builder {
        public static Class<?> TYPE = RefClass.load(Builder.class, "android.app.Notification$Builder");
        public static RefField<android.app.Notification.Style> mStyle;
        /**
         * A static handle, so it needs no Builder instance; it is typed to return the public
         * Notification.Builder.
         */
        public static RefStaticMethod<android.app.Notification.Builder> recoverBuilder;
    }
}
