package ref.android.content.res;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.content.res.TypedArray. */
public class TypedArray {
    public static Class<?> TYPE = RefClass.load(TypedArray.class, "android.content.res.TypedArray");
    public static RefMethod<java.lang.String> getNonConfigurationString;
}
