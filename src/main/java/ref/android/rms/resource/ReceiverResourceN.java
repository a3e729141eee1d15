package ref.android.rms.resource;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.rms.resource.ReceiverResourceN (absent on Android 15: every member stays null). */
public class ReceiverResourceN {
    public static Class<?> TYPE = RefClass.load(ReceiverResourceN.class, "android.rms.resource.ReceiverResourceN");
    public static RefField<java.util.List> mWhiteList;
}
