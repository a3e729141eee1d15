package ref.com.android.server;

import ref.RefClass;
import ref.RefField;
import ref.RefStaticMethod;

/** Mirror of com.android.server.SystemConfig. */
public class SystemConfig {
    public static Class<?> TYPE = RefClass.load(SystemConfig.class, "com.android.server.SystemConfig");
    public static RefStaticMethod<Object> getInstance;
    public static RefField<java.util.Map> mSharedLibraries;

    public static class SharedLibraryEntry {
        public static Class<?> TYPE = RefClass.load(SharedLibraryEntry.class, "com.android.server.SystemConfig$SharedLibraryEntry");
        public static RefField<String> filename;
        public static RefField<Boolean> isNative;
        public static RefField<String> name;
    }
}
