/*
 * Only the Builder carries handles: a constructor, setAutoDetectionEnabled typed to return a
 * Builder, and build() typed to yield android.app.time.TimeConfiguration.
 */
package ref.android.app.time;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefMethod;

/** Mirror of android.app.time.TimeConfiguration, bound by name at run time (see ref.RefClass). */
public class TimeConfiguration {
    public static Class<?> TYPE = RefClass.load(TimeConfiguration.class, "android.app.time.TimeConfiguration");

    public static class Builder {
        public static Class<?> TYPE = RefClass.load(Builder.class, "android.app.time.TimeConfiguration$Builder");
        public static RefMethod<android.app.time.TimeConfiguration> build;
        /**
         * Typed Object, so the new builder is then passed to the handles below rather than used
         * through a concrete type.
         */
        public static RefConstructor<Object> ctor;
        public static RefMethod<android.app.time.TimeConfiguration.Builder> setAutoDetectionEnabled;
    }
}
