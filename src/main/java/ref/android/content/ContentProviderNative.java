package ref.android.content;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.content.ContentProviderNative. */
public class ContentProviderNative {
    public static Class<?> TYPE = RefClass.load(ContentProviderNative.class, "android.content.ContentProviderNative");
    public static RefStaticMethod<android.os.IInterface> asInterface;
}
