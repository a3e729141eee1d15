package ref.android.app;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.BroadcastOptions. */
public class BroadcastOptions {
    public static Class<?> TYPE = RefClass.load(BroadcastOptions.class, "android.app.BroadcastOptions");
    public static RefStaticMethod<android.app.BroadcastOptions> makeBasic;
    public static RefMethod<android.os.Bundle> toBundle;
}
