package ref.android.util;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.util.Singleton. */
public class Singleton {
    public static Class<?> TYPE = RefClass.load(Singleton.class, "android.util.Singleton");
    public static RefField<Object> mInstance;
}
