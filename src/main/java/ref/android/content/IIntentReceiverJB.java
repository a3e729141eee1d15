package ref.android.content;

import ref.RefClass;
import ref.RefMethod;

/** Mirror of android.content.IIntentReceiver, bound by name at run time (see ref.RefClass). */
public class IIntentReceiverJB {
    public static Class<?> TYPE = RefClass.load(IIntentReceiverJB.class, "android.content.IIntentReceiver");
    public static RefMethod<Void> performReceive;
}
