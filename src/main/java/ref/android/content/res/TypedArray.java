package ref.android.content.res;

import ref.RefClass;
import ref.RefMethod;

/** Mirror of android.content.res.TypedArray, bound by name at run time (see ref.RefClass). */
public class TypedArray {
    public static Class<?> TYPE = RefClass.load(TypedArray.class, "android.content.res.TypedArray");
    public static RefMethod<String> getNonConfigurationString;
}
