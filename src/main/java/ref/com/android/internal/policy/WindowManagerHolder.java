package ref.com.android.internal.policy;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of com.android.internal.policy.WindowManagerHolder. */
public class WindowManagerHolder {
    public static Class<?> TYPE = RefClass.load(WindowManagerHolder.class, "com.android.internal.policy.WindowManagerHolder");
    public static RefStaticField<android.os.IInterface> sWindowManager;
}
