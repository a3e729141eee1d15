package ref.android.os;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.os.Handler, bound by name at run time (see ref.RefClass). */
public class Handler {
    public static Class<?> TYPE = RefClass.load(Handler.class, "android.os.Handler");
    public static RefField<android.os.Handler.Callback> mCallback;
}
