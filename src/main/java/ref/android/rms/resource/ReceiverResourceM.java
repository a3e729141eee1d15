package ref.android.rms.resource;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.rms.resource.ReceiverResourceM. */
public class ReceiverResourceM {
    public static Class<?> TYPE = RefClass.load(ReceiverResourceM.class, "android.rms.resource.ReceiverResourceM");
    public static RefField<Object> mWhiteList;
}
