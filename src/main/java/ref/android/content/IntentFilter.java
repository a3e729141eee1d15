package ref.android.content;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.content.IntentFilter. */
public class IntentFilter {
    public static Class<?> TYPE = RefClass.load(IntentFilter.class, "android.content.IntentFilter");
    public static RefField<java.util.ArrayList> mCategories;
}
