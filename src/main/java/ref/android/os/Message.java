package ref.android.os;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.os.Message. */
public class Message {
    public static Class<?> TYPE = RefClass.load(Message.class, "android.os.Message");
    public static RefStaticMethod<Void> updateCheckRecycle;
}
