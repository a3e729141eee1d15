package unnamed;

/** Reflective handles on android.app.NotificationChannel, bound by name when this class loads (ReflectionLoader). */
public class ChannelRef {
    public static FieldAccessor mId;
    public static FieldAccessor mParentId;
    public static Class<?> TYPE = ReflectionLoader.load(ChannelRef.class, "android.app.NotificationChannel");
}
