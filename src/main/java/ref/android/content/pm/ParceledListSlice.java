package ref.android.content.pm;

import ref.RefClass;
import ref.RefMethod;

/** Mirror of android.content.pm.ParceledListSlice, bound by name at run time (see ref.RefClass). */
public class ParceledListSlice {
    public static Class<?> TYPE = RefClass.load(ParceledListSlice.class, "android.content.pm.ParceledListSlice");
    public static RefMethod<java.util.List> getList;
}
