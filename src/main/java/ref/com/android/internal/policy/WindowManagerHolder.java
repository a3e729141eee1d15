package ref.com.android.internal.policy;

import ref.RefClass;
import ref.RefStaticField;

/** Mirror of com.android.internal.policy.PhoneWindow$WindowManagerHolder. */
public class WindowManagerHolder {
    public static Class<?> TYPE = RefClass.load(WindowManagerHolder.class, "com.android.internal.policy.PhoneWindow$WindowManagerHolder");
    public static RefStaticField<android.os.IInterface> sWindowManager;
}
