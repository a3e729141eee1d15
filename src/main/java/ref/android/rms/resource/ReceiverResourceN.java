package ref.android.rms.resource;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.rms.resource.ReceiverResourceN. */
public class ReceiverResourceN {
    public static Class<?> TYPE = RefClass.load(ReceiverResourceN.class, "android.rms.resource.ReceiverResourceN");
    public static RefField<Object> mWhiteList;
}
