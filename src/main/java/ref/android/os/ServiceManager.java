package ref.android.os;

import ref.RefClass;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.os.ServiceManager, bound by name at run time (see ref.RefClass). */
public class ServiceManager {
    public static Class<?> TYPE = RefClass.load(ServiceManager.class, "android.os.ServiceManager");
    public static RefStaticMethod<android.os.IBinder> checkService;
    public static RefStaticMethod<android.os.IBinder> getService;
    public static RefStaticField<java.util.Map> sCache;
}
