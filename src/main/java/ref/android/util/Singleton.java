package ref.android.util;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.util.Singleton, bound by name at run time (see ref.RefClass). */
public class Singleton {
    public static Class<?> TYPE = RefClass.load(Singleton.class, "android.util.Singleton");
    public static RefField<Object> mInstance;
}
