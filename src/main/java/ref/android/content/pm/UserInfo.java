package ref.android.content.pm;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefStaticField;

/** Mirror of android.content.pm.UserInfo, bound by name at run time (see ref.RefClass). */
public class UserInfo {
    public static Class<?> TYPE = RefClass.load(UserInfo.class, "android.content.pm.UserInfo");
    public static RefStaticField<Integer> FLAG_PRIMARY;
    public static RefConstructor<Object> ctor;
}
