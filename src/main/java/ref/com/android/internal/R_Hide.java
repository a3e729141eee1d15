package ref.com.android.internal;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of com.android.internal.R. */
public class R_Hide {
    public static Class<?> TYPE = RefClass.load(R_Hide.class, "com.android.internal.R");
    public static RefMethod<Object> styleable;
}
