package ref.android.content.res;

import ref.RefClass;
import ref.RefMethod;

/** Mirror of android.content.res.TypedArray. */
public class TypedArray {
    public static Class<?> TYPE = RefClass.load(TypedArray.class, "android.content.res.TypedArray");
    public static RefMethod<String> getNonConfigurationString;
}
