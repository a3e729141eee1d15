package ref.android.content;

import ref.RefClass;
import ref.RefField;
import ref.RefMethod;

/** Mirror of android.content.Intent, bound by name at run time (see ref.RefClass). */
public class Intent {
    public static Class<?> TYPE = RefClass.load(Intent.class, "android.content.Intent");
    public static RefMethod<android.os.IBinder> getIBinderExtra;
    public static RefField<android.os.Bundle> mExtras;
    public static RefMethod<android.content.Intent> putExtra;
}
