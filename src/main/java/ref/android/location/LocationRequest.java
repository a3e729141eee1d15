package ref.android.location;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.location.LocationRequest, bound by name at run time (see ref.RefClass). */
public class LocationRequest {
    public static Class<?> TYPE = RefClass.load(LocationRequest.class, "android.location.LocationRequest");
    public static RefField<Boolean> mHideFromAppOps;
    public static RefField<Object> mLocationSettingsIgnored;
    public static RefField<android.os.WorkSource> mWorkSource;
}
