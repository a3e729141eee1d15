package ref.android.security.net.config;

import ref.RefClass;
import ref.RefConstructor;

/** Mirror of android.security.net.config.ManifestConfigSource, bound by name at run time (see ref.RefClass). */
public class ManifestConfigSource {
    public static Class<?> TYPE = RefClass.load(ManifestConfigSource.class, "android.security.net.config.ManifestConfigSource");
    public static RefConstructor<Object> ctor;
}
