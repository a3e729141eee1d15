package ref.android.security.net.config;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.security.net.config.ApplicationConfig. */
public class ApplicationConfig {
    public static Class<?> TYPE = RefClass.load(ApplicationConfig.class, "android.security.net.config.ApplicationConfig");
    public static RefConstructor<Object> ctor;
}
