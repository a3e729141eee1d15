/*
 * The outer mirror only loads android.app.time.TimeZoneCapabilities. Its Builder exposes a
 * constructor, build(), three Integer capability fields, and setUseLocationEnabled, which is typed
 * to return a Builder.
 */
package ref.android.app.time;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;

/** Mirror of android.app.time.TimeZoneCapabilities, bound by name at run time (see ref.RefClass). */
public class TimeZoneCapabilities {
    public static Class<?> TYPE = RefClass.load(TimeZoneCapabilities.class, "android.app.time.TimeZoneCapabilities");

    public static class Builder {
        public static Class<?> TYPE = RefClass.load(Builder.class, "android.app.time.TimeZoneCapabilities$Builder");
        public static RefMethod<android.app.time.TimeZoneCapabilities> build;
        public static RefConstructor<Object> ctor;
        /**
         * The three capability fields are all typed Integer, so their values pass through boxing.
         */
        public static RefField<Integer> mConfigureAutoDetectionEnabledCapability;
        public static RefField<Integer> mConfigureGeoDetectionEnabledCapability;
        public static RefField<Integer> mSetManualTimeZoneCapability;
        /**
         * Because it is typed to return a Builder, a call can be followed directly by build().
         */
        public static RefMethod<android.app.time.TimeZoneCapabilities.Builder> setUseLocationEnabled;
    }
}
