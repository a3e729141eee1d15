package ref.android.content;

import ref.RefClass;
import ref.RefMethod;

/** Mirror of android.content.IIntentReceiver. */
public class IIntentReceiverJB {
    public static Class<?> TYPE = RefClass.load(IIntentReceiverJB.class, "android.content.IIntentReceiver");
    public static RefMethod<Void> performReceive;
}
