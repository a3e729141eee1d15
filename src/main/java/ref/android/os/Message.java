package ref.android.os;

import ref.RefClass;
import ref.RefStaticMethod;

/** Mirror of android.os.Message, bound by name at run time (see ref.RefClass). */
public class Message {
    public static Class<?> TYPE = RefClass.load(Message.class, "android.os.Message");
    public static RefStaticMethod<Void> updateCheckRecycle;
}
