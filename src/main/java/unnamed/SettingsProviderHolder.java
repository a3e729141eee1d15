package unnamed;

public class SettingsProviderHolder {
    /**
     * The class is looked up by name when this holder is initialized.
     */
    public static Class<?> TYPE = ReflectionLoader.load(
            SettingsProviderHolder.class,
            "android.provider.Settings$ContentProviderHolder"
    );

    public static FieldAccessor mContentProvider;
}
