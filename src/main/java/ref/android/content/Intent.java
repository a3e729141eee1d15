package ref.android.content;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.content.Intent. */
public class Intent {
    public static Class<?> TYPE = RefClass.load(Intent.class, "android.content.Intent");
    public static RefMethod<android.os.IBinder> getIBinderExtra;
    public static RefField<android.os.Bundle> mExtras;
    public static RefMethod<android.content.Intent> putExtra;
}
