package ref.android.content;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.content.IntentFilter, bound by name at run time (see ref.RefClass). */
public class IntentFilter {
    public static Class<?> TYPE = RefClass.load(IntentFilter.class, "android.content.IntentFilter");
    public static RefField<java.util.ArrayList> mCategories;
}
