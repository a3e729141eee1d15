/*
 * Holds reflective handles for android.location.LocationRequest: its class and field accessors,
 * which nothing here assigns.
 */
package unnamed;

public class LocationRequestReflection {
    public static FieldAccessor mProvider;
    public static FieldAccessor mExpireAt;
    public static FieldAccessor mNumUpdates;
    public static FieldAccessor mInterval;
    public static FieldAccessor mWorkSource;
    public static FieldAccessor mHideFromAppOps;
    public static FieldAccessor mLocationSettingsIgnored;
    /**
     * Resolved once, when this class is initialized.
     */
    public static Class<?> TYPE = ReflectionLoader.load(LocationRequestReflection.class, "android.location.LocationRequest");
}
