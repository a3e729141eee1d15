/*
 * Mirrors the hidden provider caches behind android.provider.Settings. Global, Secure and System
 * each expose a static sNameValueCache, and the NameValueCache mirrors read the provider reference
 * kept inside that cache object.
 */
package ref.android.provider;

import ref.RefClass;
import ref.RefField;
import ref.RefStaticField;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.provider.Settings, bound by name at run time (see ref.RefClass). */
public class Settings {
    public static Class<?> TYPE = RefClass.load(Settings.class, "android.provider.Settings");

    public static class ContentProviderHolder {
        public static Class<?> TYPE = RefClass.load(ContentProviderHolder.class, "android.provider.Settings$ContentProviderHolder");
        public static RefField<IInterface> mContentProvider;
    }

    public static class Global {
        public static Class<?> TYPE = RefClass.load(Global.class, "android.provider.Settings$Global");
        public static RefStaticField<Object> sNameValueCache;
    }

    /**
     * NameValueCache and NameValueCacheOreo bind the same runtime class. This one reads
     * mContentProvider directly. The other reads mProviderHolder, whose IInterface field
     * mContentProvider is described by the ContentProviderHolder mirror.
     */
    public static class NameValueCache {
        public static Class<?> TYPE = RefClass.load(NameValueCache.class, "android.provider.Settings$NameValueCache");
        public static RefField<Object> mContentProvider;
    }

    public static class NameValueCacheOreo {
        public static Class<?> TYPE = RefClass.load(NameValueCacheOreo.class, "android.provider.Settings$NameValueCache");
        public static RefField<Object> mProviderHolder;
    }

    public static class Secure {
        public static Class<?> TYPE = RefClass.load(Secure.class, "android.provider.Settings$Secure");
        /**
         * A static void handle with no parameters declared here, because the argument list is
         * fixed by the target method rather than by this mirror.
         */
        public static RefStaticMethod<Void> clearProviderForTest;
        public static RefStaticField<Object> sNameValueCache;
    }

    public static class System {
        public static Class<?> TYPE = RefClass.load(System.class, "android.provider.Settings$System");
        public static RefStaticField<Object> sNameValueCache;
    }
}
