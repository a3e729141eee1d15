package ref.android.location;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.location.LocationRequest. */
public class LocationRequest {
    public static Class<?> TYPE = RefClass.load(LocationRequest.class, "android.location.LocationRequest");
    public static RefField<Boolean> mHideFromAppOps;
    public static RefField<Object> mLocationSettingsIgnored;
    public static RefField<android.os.WorkSource> mWorkSource;
}
