package ref.android.app;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.UriGrantsManager. */
public class UriGrantsManager {
    public static Class<?> TYPE = RefClass.load(UriGrantsManager.class, "android.app.UriGrantsManager");
    public static RefStaticField<android.util.Singleton> IUriGrantsManagerSingleton;
    public static RefStaticMethod<android.os.IInterface> getService;
}
