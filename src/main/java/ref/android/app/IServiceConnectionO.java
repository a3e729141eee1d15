package ref.android.app;

import ref.RefClass;
import ref.RefMethod;

/** Mirror of android.app.IServiceConnection, bound by name at run time (see ref.RefClass). */
public class IServiceConnectionO {
    public static Class<?> TYPE = RefClass.load(IServiceConnectionO.class, "android.app.IServiceConnection");
    public static RefMethod<Void> connected;
}
