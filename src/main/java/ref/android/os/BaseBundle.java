package ref.android.os;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.os.BaseBundle. */
public class BaseBundle {
    public static Class<?> TYPE = RefClass.load(BaseBundle.class, "android.os.BaseBundle");
    public static RefField<android.os.Parcel> mParcelledData;
}
