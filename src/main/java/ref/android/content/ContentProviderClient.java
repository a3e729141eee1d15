package ref.android.content;

import ref.RefClass;
import ref.RefField;
import android.os.IInterface;

/** Mirror of android.content.ContentProviderClient, bound by name at run time (see ref.RefClass). */
public class ContentProviderClient {
    public static Class<?> TYPE = RefClass.load(ContentProviderClient.class, "android.content.ContentProviderClient");
    public static RefField<IInterface> mContentProvider;
}
