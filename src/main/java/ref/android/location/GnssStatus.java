package ref.android.location;

import ref.RefClass;
import ref.RefStaticMethod;

/** Mirror of android.location.GnssStatus, bound by name at run time (see ref.RefClass). */
public class GnssStatus {
    public static Class<?> TYPE = RefClass.load(GnssStatus.class, "android.location.GnssStatus");
    public static RefStaticMethod<android.location.GnssStatus> wrap;
}
