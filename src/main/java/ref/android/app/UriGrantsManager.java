package ref.android.app;

import ref.RefClass;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.UriGrantsManager. */
public class UriGrantsManager {
    public static Class<?> TYPE = RefClass.load(UriGrantsManager.class, "android.app.UriGrantsManager");
    public static RefStaticField<Object> IUriGrantsManagerSingleton;
    public static RefStaticMethod<android.os.IInterface> getService;
}
