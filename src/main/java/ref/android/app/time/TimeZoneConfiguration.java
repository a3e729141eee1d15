package ref.android.app.time;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefMethod;

/** Mirror of android.app.time.TimeZoneConfiguration. */
public class TimeZoneConfiguration {
    public static Class<?> TYPE = RefClass.load(TimeZoneConfiguration.class, "android.app.time.TimeZoneConfiguration");

    public static class Builder {
        public static Class<?> TYPE = RefClass.load(Builder.class, "android.app.time.TimeZoneConfiguration$Builder");
        public static RefMethod<Object> build;
        public static RefConstructor<Object> ctor;
        public static RefMethod<Object> setAutoDetectionEnabled;
        public static RefMethod<Object> setGeoDetectionEnabled;
    }
}
