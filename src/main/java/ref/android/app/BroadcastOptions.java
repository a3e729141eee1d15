package ref.android.app;

import ref.RefClass;
import ref.RefMethod;
import ref.RefStaticMethod;

/** Mirror of android.app.BroadcastOptions, bound by name at run time (see ref.RefClass). */
public class BroadcastOptions {
    public static Class<?> TYPE = RefClass.load(BroadcastOptions.class, "android.app.BroadcastOptions");
    public static RefStaticMethod<android.app.BroadcastOptions> makeBasic;
    public static RefMethod<android.os.Bundle> toBundle;
}
