/*
 * Holds reflective handles to the platform's hidden SystemConfig class and its nested
 * SharedLibraryEntry. Each TYPE is resolved by class name through ReflectionLoader when its holder
 * class first initializes.
 */
package unnamed;

public class SystemConfigAccess {
    public static Class<?> TYPE;
    public static FieldAccessor mSharedLibraries;
    public static HookContext getInstance;
    public static CompatCallbacks sInstance;

    static {
        TYPE = ReflectionLoader.load(SystemConfigAccess.class, "com.android.server.SystemConfig");
    }

    public static class SharedLibraryEntry {
        public static Class<?> TYPE;
        public static FieldAccessor dependencies;
        public static FieldAccessor filename;
        public static FieldAccessor isNative;
        public static FieldAccessor name;

        static {
            TYPE = ReflectionLoader.load(SharedLibraryEntry.class, "com.android.server.SystemConfig$SharedLibraryEntry");
        }

    }
}
