package ref.android.rms.resource;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.rms.resource.ReceiverResourceLP (absent on Android 15: every member stays null). */
public class ReceiverResourceLP {
    public static Class<?> TYPE = RefClass.load(ReceiverResourceLP.class, "android.rms.resource.ReceiverResourceLP");
    public static RefField<Object> mResourceConfig;
}
