package ref.android.os;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.os.UserHandle. */
public class UserHandle {
    public static Class<?> TYPE = RefClass.load(UserHandle.class, "android.os.UserHandle");
    public static RefMethod<Object> Class;
    public static RefStaticMethod<Integer> getCallingUserId;
    public static RefStaticMethod<Integer> getUserId;
}
