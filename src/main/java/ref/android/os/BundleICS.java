package ref.android.os;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.os.Bundle. */
public class BundleICS {
    public static Class<?> TYPE = RefClass.load(BundleICS.class, "android.os.Bundle");
    public static RefField<android.os.Parcel> mParcelledData;
}
