package ref.android.location;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.location.GeocoderParams. */
public class GeocoderParams {
    public static Class<?> TYPE = RefClass.load(GeocoderParams.class, "android.location.GeocoderParams");
    public static RefConstructor<Object> ctor;
    public static RefMethod<Object> getLocale;
}
