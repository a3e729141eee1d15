package unnamed;

/** Reflective handles on android.app.Notification, bound by name when this class loads (ReflectionLoader). */
public class NotificationMirror {
    public static RefMethod setLatestEventInfo;
    public static Class<?> TYPE = ReflectionLoader.load(NotificationMirror.class, "android.app.Notification");
}
