package ref.android.content;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.content.ContentProviderClient. */
public class ContentProviderClient {
    public static Class<?> TYPE = RefClass.load(ContentProviderClient.class, "android.content.ContentProviderClient");
    public static RefField<android.os.IInterface> mContentProvider;
}
