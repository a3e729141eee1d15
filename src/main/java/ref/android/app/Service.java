package ref.android.app;

import ref.RefClass;
import ref.RefMethod;

/** Mirror of android.app.Service, bound by name at run time (see ref.RefClass). */
public class Service {
    public static Class<?> TYPE = RefClass.load(Service.class, "android.app.Service");
    public static RefMethod<Void> attach;
}
