package ref.android.location;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.location.GnssStatus. */
public class GnssStatus {
    public static Class<?> TYPE = RefClass.load(GnssStatus.class, "android.location.GnssStatus");
    public static RefStaticMethod<android.location.GnssStatus> wrap;
}
