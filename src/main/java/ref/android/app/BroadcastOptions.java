package ref.android.app;

import ref.RefClass;
import ref.RefMethod;
import ref.RefStaticMethod;

/** Mirror of android.app.BroadcastOptions. */
public class BroadcastOptions {
    public static Class<?> TYPE = RefClass.load(BroadcastOptions.class, "android.app.BroadcastOptions");
    public static RefStaticMethod<Object> makeBasic;
    public static RefMethod<Object> toBundle;
}
