package ref.android.content.pm;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.content.pm.UserInfo. */
public class UserInfo {
    public static Class<?> TYPE = RefClass.load(UserInfo.class, "android.content.pm.UserInfo");
    public static RefStaticField<Integer> FLAG_PRIMARY;
    public static RefConstructor<Object> ctor;
}
