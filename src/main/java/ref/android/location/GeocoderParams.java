package ref.android.location;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefMethod;

/** Mirror of android.location.GeocoderParams, bound by name at run time (see ref.RefClass). */
public class GeocoderParams {
    public static Class<?> TYPE = RefClass.load(GeocoderParams.class, "android.location.GeocoderParams");
    public static RefConstructor<Object> ctor;
    public static RefMethod<Object> getLocale;
}
