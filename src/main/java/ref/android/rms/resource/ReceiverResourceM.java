package ref.android.rms.resource;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.rms.resource.ReceiverResourceM (absent on Android 15: every member stays null). */
public class ReceiverResourceM {
    public static Class<?> TYPE = RefClass.load(ReceiverResourceM.class, "android.rms.resource.ReceiverResourceM");
    public static RefField<Object> mWhiteList;
}
