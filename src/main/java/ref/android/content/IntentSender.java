package ref.android.content;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.content.IntentSender. */
public class IntentSender {
    public static Class<?> TYPE = RefClass.load(IntentSender.class, "android.content.IntentSender");
    public static RefField<android.os.IInterface> mTarget;
}
