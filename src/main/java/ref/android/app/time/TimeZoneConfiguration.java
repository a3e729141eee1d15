package ref.android.app.time;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.time.TimeZoneConfiguration. */
public class TimeZoneConfiguration {
    public static Class<?> TYPE = RefClass.load(TimeZoneConfiguration.class, "android.app.time.TimeZoneConfiguration");

    public static class Builder {
        public static Class<?> TYPE = RefClass.load(Builder.class, "android.app.time.TimeZoneConfiguration$Builder");
        public static RefMethod<android.app.time.TimeZoneConfiguration> build;
        public static RefConstructor<Object> ctor;
        public static RefMethod<android.app.time.TimeZoneConfiguration.Builder> setAutoDetectionEnabled;
        public static RefMethod<android.app.time.TimeZoneConfiguration.Builder> setGeoDetectionEnabled;
    }
}
