package ref.android.os;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.os.BaseBundle, bound by name at run time (see ref.RefClass). */
public class BaseBundle {
    public static Class<?> TYPE = RefClass.load(BaseBundle.class, "android.os.BaseBundle");
    public static RefField<android.os.Parcel> mParcelledData;
}
