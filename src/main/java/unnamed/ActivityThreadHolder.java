package unnamed;

/** Reflective handles on android.app.IActivityManager$ContentProviderHolder (before R), bound by name when this class loads (ReflectionLoader). */
public class ActivityThreadHolder {
    public static class providerFields {
        public static FieldAccessor info;
        public static FieldAccessor provider;
        public static Class<?> TYPE = ReflectionLoader.load(providerFields.class, "android.app.IActivityManager$ContentProviderHolder");
    }
}
