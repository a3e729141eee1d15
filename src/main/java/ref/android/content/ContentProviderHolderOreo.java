package ref.android.content;

import ref.RefClass;
import ref.RefField;
import android.os.IInterface;

/** Mirror of android.app.ContentProviderHolder, bound by name at run time (see ref.RefClass). */
public class ContentProviderHolderOreo {
    public static Class<?> TYPE = RefClass.load(ContentProviderHolderOreo.class, "android.app.ContentProviderHolder");
    public static RefField<android.content.pm.ProviderInfo> info;
    public static RefField<IInterface> provider;
}
