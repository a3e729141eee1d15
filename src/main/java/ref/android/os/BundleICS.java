package ref.android.os;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.os.Bundle, bound by name at run time (see ref.RefClass). */
public class BundleICS {
    public static Class<?> TYPE = RefClass.load(BundleICS.class, "android.os.Bundle");
    public static RefField<android.os.Parcel> mParcelledData;
}
