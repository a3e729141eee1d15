package ref.android.net;

import ref.RefClass;
import ref.RefStaticField;

/** Mirror of android.net.TetheringManager, bound by name at run time (see ref.RefClass). */
public class TetheringManager {
    public static Class<?> TYPE = RefClass.load(TetheringManager.class, "android.net.TetheringManager");
    public static RefStaticField<Integer> TETHER_ERROR_NO_ERROR;
}
