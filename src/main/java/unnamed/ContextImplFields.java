/*
 * Gives other code static reflective access to ContextImpl: getImpl plus the package name,
 * directory and package info fields, each bound when TYPE is first initialized.
 */
package unnamed;

/** Reflective handles on android.app.ContextImpl, bound by name when this class loads (ReflectionLoader). */
public class ContextImplFields {
    public static HookContext getImpl;
    public static FieldAccessor mBasePackageName;
    public static FieldAccessor mCacheDir;
    public static FieldAccessor mCodeCacheDir;
    public static FieldAccessor mDataDir;
    public static FieldAccessor mExternalCacheDirs;
    public static FieldAccessor mExternalFilesDirs;
    public static FieldAccessor mFilesDir;
    public static FieldAccessor mNoBackupFilesDir;
    public static FieldAccessor mOpPackageName;
    public static FieldAccessor mPackageInfo;
    /**
     * The handle fields have no initializers, so nothing resets them after this load binds them.
     */
    public static Class<?> TYPE = ReflectionLoader.load(ContextImplFields.class, "android.app.ContextImpl");
}
