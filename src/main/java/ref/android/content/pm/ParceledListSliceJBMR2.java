package ref.android.content.pm;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefMethod;

/** Mirror of android.content.pm.ParceledListSlice, bound by name at run time (see ref.RefClass). */
public class ParceledListSliceJBMR2 {
    public static Class<?> TYPE = RefClass.load(ParceledListSliceJBMR2.class, "android.content.pm.ParceledListSlice");
    public static RefConstructor<Object> ctor;
    public static RefMethod<java.util.List> getList;
}
