package ref.android.content;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.content.IntentSender. */
public class IntentSender {
    public static Class<?> TYPE = RefClass.load(IntentSender.class, "android.content.IntentSender");
    public static RefField<android.os.IInterface> mTarget;
}
