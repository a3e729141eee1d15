/*
 * Keeps one FieldAccessor per SessionParams field, plus the class handle TYPE. The accessors start
 * null and get their values through the ReflectionLoader.load call in TYPE's initializer.
 */
package unnamed;

/** Reflective handles on android.content.pm.PackageInstaller$SessionParams, bound by name when this class loads (ReflectionLoader). */
public class SessionParamsMirror {
    public static FieldAccessor abiOverride;
    public static FieldAccessor appIcon;
    public static FieldAccessor appIconLastModified;
    public static FieldAccessor appLabel;
    public static FieldAccessor appPackageName;
    public static FieldAccessor grantedRuntimePermissions;
    public static FieldAccessor installFlags;
    public static FieldAccessor installLocation;
    public static FieldAccessor mode;
    public static FieldAccessor originatingUri;
    public static FieldAccessor referrerUri;
    public static FieldAccessor sizeBytes;
    public static FieldAccessor volumeUuid;
    /**
     * TYPE is declared last. The other static fields have no initializers, so whatever load sets
     * on them is not reset to null when static initialization moves on.
     */
    public static Class<?> TYPE = ReflectionLoader.load(SessionParamsMirror.class, "android.content.pm.PackageInstaller$SessionParams");
}
