package ref.android.content;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.content.ContentProviderNative, bound by name at run time (see ref.RefClass). */
public class ContentProviderNative {
    public static Class<?> TYPE = RefClass.load(ContentProviderNative.class, "android.content.ContentProviderNative");
    public static RefStaticMethod<IInterface> asInterface;
}
