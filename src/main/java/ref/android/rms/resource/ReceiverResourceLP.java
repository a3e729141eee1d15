package ref.android.rms.resource;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.rms.resource.ReceiverResourceLP. */
public class ReceiverResourceLP {
    public static Class<?> TYPE = RefClass.load(ReceiverResourceLP.class, "android.rms.resource.ReceiverResourceLP");
    public static RefField<Object> mResourceConfig;
}
