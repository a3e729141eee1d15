/*
 * Loads the PhoneWindow WindowManagerHolder class by reflection when this class is loaded. It
 * tries the older impl package name first and falls back to the newer one if that returns null.
 */
package unnamed;

public class WindowManagerAccess {
    public static Class<?> TYPE;
    public static WindowManagerStub sWindowManager;

    static {
        TYPE = ClassLoaderUtils.load(WindowManagerAccess.class, "com.android.internal.policy.impl.PhoneWindow$WindowManagerHolder");
        // TYPE stays null if neither name loads. sWindowManager is not assigned anywhere in this
        // class.
        if(TYPE == null){
            TYPE = ClassLoaderUtils.load(WindowManagerAccess.class, "com.android.internal.policy.PhoneWindow$WindowManagerHolder");
        }
    }

}
