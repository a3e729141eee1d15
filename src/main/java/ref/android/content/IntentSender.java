package ref.android.content;

import ref.RefClass;
import ref.RefField;
import android.os.IInterface;

/** Mirror of android.content.IntentSender, bound by name at run time (see ref.RefClass). */
public class IntentSender {
    public static Class<?> TYPE = RefClass.load(IntentSender.class, "android.content.IntentSender");
    public static RefField<IInterface> mTarget;
}
