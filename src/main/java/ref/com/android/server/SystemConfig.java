package ref.com.android.server;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of com.android.server.SystemConfig. */
public class SystemConfig {
    public static Class<?> TYPE = RefClass.load(SystemConfig.class, "com.android.server.SystemConfig");
    public static RefStaticMethod<com.android.server.SystemConfig> getInstance;
    public static RefField<Object> mSharedLibraries;

    public static class SharedLibraryEntry {
        public static Class<?> TYPE = RefClass.load(SharedLibraryEntry.class, "com.android.server.SystemConfig$SharedLibraryEntry");
        public static RefField<java.lang.String> filename;
        public static RefField<Boolean> isNative;
        public static RefField<java.lang.String> name;
    }
}
