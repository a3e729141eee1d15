package ref.android.security.net.config;

import ref.RefClass;
import ref.RefConstructor;

/** Mirror of android.security.net.config.ApplicationConfig, bound by name at run time (see ref.RefClass). */
public class ApplicationConfig {
    public static Class<?> TYPE = RefClass.load(ApplicationConfig.class, "android.security.net.config.ApplicationConfig");
    public static RefConstructor<Object> ctor;
}
