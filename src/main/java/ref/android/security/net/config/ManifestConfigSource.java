package ref.android.security.net.config;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.security.net.config.ManifestConfigSource. */
public class ManifestConfigSource {
    public static Class<?> TYPE = RefClass.load(ManifestConfigSource.class, "android.security.net.config.ManifestConfigSource");
    public static RefConstructor<Object> ctor;
}
