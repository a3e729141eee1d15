/*
 * The outer mirror only loads android.app.time.TimeCapabilities. All handles sit on its Builder: a
 * constructor, build() returning the public TimeCapabilities type, and two Integer capability
 * fields.
 */
package ref.android.app.time;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;

/** Mirror of android.app.time.TimeCapabilities, bound by name at run time (see ref.RefClass). */
public class TimeCapabilities {
    public static Class<?> TYPE = RefClass.load(TimeCapabilities.class, "android.app.time.TimeCapabilities");

    public static class Builder {
        public static Class<?> TYPE = RefClass.load(Builder.class, "android.app.time.TimeCapabilities$Builder");
        public static RefMethod<android.app.time.TimeCapabilities> build;
        public static RefConstructor<Object> ctor;
        /**
         * Both capability fields are typed Integer, so their values pass through boxing.
         */
        public static RefField<Integer> mConfigureAutoDetectionEnabledCapability;
        public static RefField<Integer> mSetManualTimeCapability;
    }
}
