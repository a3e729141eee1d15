/*
 * Reflective handles on the system server's SystemConfig: the static getInstance returns its
 * object, mSharedLibraries reads a map field from such an object, and SharedLibraryEntry names the
 * nested entry class with three of its fields.
 */
package ref.com.android.server;

import ref.RefClass;
import ref.RefField;
import ref.RefStaticMethod;

/** Mirror of com.android.server.SystemConfig, bound by name at run time (see ref.RefClass). */
public class SystemConfig {
    public static Class<?> TYPE = RefClass.load(SystemConfig.class, "com.android.server.SystemConfig");
    public static RefStaticMethod<com.android.server.SystemConfig> getInstance;
    /**
     * Read on an object, such as the one getInstance returns, not statically.
     */
    public static RefField<android.util.ArrayMap> mSharedLibraries;

    public static class SharedLibraryEntry {
        public static Class<?> TYPE = RefClass.load(SharedLibraryEntry.class, "com.android.server.SystemConfig$SharedLibraryEntry");
        public static RefField<String> filename;
        public static RefField<Boolean> isNative;
        public static RefField<String> name;
    }
}
