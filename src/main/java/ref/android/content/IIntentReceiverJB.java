package ref.android.content;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.content.IIntentReceiver. */
public class IIntentReceiverJB {
    public static Class<?> TYPE = RefClass.load(IIntentReceiverJB.class, "android.content.IIntentReceiver");
    public static RefMethod<Void> performReceive;
}
