package ref.android.location;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.location.LastLocationRequest. */
public class LastLocationRequest {
    public static Class<?> TYPE = RefClass.load(LastLocationRequest.class, "android.location.LastLocationRequest");
    public static RefField<Boolean> mAdasGnssBypass;
    public static RefField<Boolean> mHiddenFromAppOps;
    public static RefField<Boolean> mLocationSettingsIgnored;
}
