package ref.android.app;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.Service. */
public class Service {
    public static Class<?> TYPE = RefClass.load(Service.class, "android.app.Service");
    public static RefMethod<Void> attach;
}
