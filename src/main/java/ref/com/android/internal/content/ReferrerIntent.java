package ref.com.android.internal.content;

import ref.RefClass;
import ref.RefConstructor;

/** Mirror of com.android.internal.content.ReferrerIntent, bound by name at run time (see ref.RefClass). */
public class ReferrerIntent {
    public static Class<?> TYPE = RefClass.load(ReferrerIntent.class, "com.android.internal.content.ReferrerIntent");
    public static RefConstructor<Object> ctor;
}
