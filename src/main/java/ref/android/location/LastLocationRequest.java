package ref.android.location;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.location.LastLocationRequest, bound by name at run time (see ref.RefClass). */
public class LastLocationRequest {
    public static Class<?> TYPE = RefClass.load(LastLocationRequest.class, "android.location.LastLocationRequest");
    public static RefField<Boolean> mAdasGnssBypass;
    public static RefField<Boolean> mHiddenFromAppOps;
    public static RefField<Boolean> mLocationSettingsIgnored;
}
