package ref.android.ddm;

import ref.RefClass;
import ref.RefStaticMethod;

/** Mirror of android.ddm.DdmHandleAppName, bound by name at run time (see ref.RefClass). */
public class DdmHandleAppName {
    public static Class<?> TYPE = RefClass.load(DdmHandleAppName.class, "android.ddm.DdmHandleAppName");
    public static RefStaticMethod<Void> setAppName;
}
