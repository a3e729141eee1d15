package ref.android.content;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;

/** Mirror of android.content.AttributionSource, bound by name at run time (see ref.RefClass). */
public class AttributionSource {
    public static Class<?> TYPE = RefClass.load(AttributionSource.class, "android.content.AttributionSource");
    public static RefConstructor<Object> ctor;
    public static RefField<android.content.AttributionSourceState> mAttributionSourceState;
    public static RefMethod<android.content.AttributionSource> withPackageName;
}
