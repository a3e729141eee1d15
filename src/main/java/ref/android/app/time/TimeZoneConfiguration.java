/*
 * The outer mirror only loads android.app.time.TimeZoneConfiguration. Its Builder exposes a
 * constructor, two setters and build(), which is typed to yield a TimeZoneConfiguration.
 */
package ref.android.app.time;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefMethod;

/** Mirror of android.app.time.TimeZoneConfiguration, bound by name at run time (see ref.RefClass). */
public class TimeZoneConfiguration {
    public static Class<?> TYPE = RefClass.load(TimeZoneConfiguration.class, "android.app.time.TimeZoneConfiguration");

    public static class Builder {
        public static Class<?> TYPE = RefClass.load(Builder.class, "android.app.time.TimeZoneConfiguration$Builder");
        public static RefMethod<android.app.time.TimeZoneConfiguration> build;
        public static RefConstructor<Object> ctor;
        public static RefMethod<android.app.time.TimeZoneConfiguration.Builder> setAutoDetectionEnabled;
        /**
         * Both setters are typed to return a Builder, so calls can be chained before build().
         */
        public static RefMethod<android.app.time.TimeZoneConfiguration.Builder> setGeoDetectionEnabled;
    }
}
