package ref.android.net;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.net.TetheringManager. */
public class TetheringManager {
    public static Class<?> TYPE = RefClass.load(TetheringManager.class, "android.net.TetheringManager");
    public static RefStaticField<Integer> TETHER_ERROR_NO_ERROR;
}
