package ref.android.os;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.os.Bundle. */
public class BundleICS {
    public static Class<?> TYPE = RefClass.load(BundleICS.class, "android.os.Bundle");
    public static RefField<Object> mParcelledData;
}
