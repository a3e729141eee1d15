package ref.android.rms.resource;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.rms.resource.ReceiverResource, bound by name at run time (see ref.RefClass). */
public class ReceiverResourceN {
    public static Class<?> TYPE = RefClass.load(ReceiverResourceN.class, "android.rms.resource.ReceiverResource");
    public static RefField<Object> mWhiteList;
}
