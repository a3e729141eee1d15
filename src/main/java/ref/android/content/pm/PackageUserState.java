package ref.android.content.pm;

import ref.RefClass;
import ref.RefConstructor;

/** Mirror of android.content.pm.PackageUserState (absent on Android 15: every member stays null). */
public class PackageUserState {
    public static Class<?> TYPE = RefClass.load(PackageUserState.class, "android.content.pm.PackageUserState");
    public static RefConstructor<Object> ctor;
}
