package ref.android.content;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.content.ContentResolver, bound by name at run time (see ref.RefClass). */
public class ContentResolverJBMR2 {
    public static Class<?> TYPE = RefClass.load(ContentResolverJBMR2.class, "android.content.ContentResolver");
    public static RefField<String> mPackageName;
}
