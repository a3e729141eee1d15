package ref.android.app;

import ref.RefClass;
import ref.RefStaticField;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.app.UriGrantsManager, bound by name at run time (see ref.RefClass). */
public class UriGrantsManager {
    public static Class<?> TYPE = RefClass.load(UriGrantsManager.class, "android.app.UriGrantsManager");
    public static RefStaticField<android.util.Singleton> IUriGrantsManagerSingleton;
    public static RefStaticMethod<IInterface> getService;
}
