package ref.android.content;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.content.ContentResolver. */
public class ContentResolverJBMR2 {
    public static Class<?> TYPE = RefClass.load(ContentResolverJBMR2.class, "android.content.ContentResolver");
    public static RefField<java.lang.String> mPackageName;
}
