package ref.android.ddm;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.ddm.DdmHandleAppName. */
public class DdmHandleAppName {
    public static Class<?> TYPE = RefClass.load(DdmHandleAppName.class, "android.ddm.DdmHandleAppName");
    public static RefStaticMethod<Void> setAppName;
}
