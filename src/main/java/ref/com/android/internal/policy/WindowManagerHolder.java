package ref.com.android.internal.policy;

import ref.RefClass;
import ref.RefStaticField;
import android.os.IInterface;

/** Mirror of com.android.internal.policy.PhoneWindow$WindowManagerHolder, bound by name at run time (see ref.RefClass). */
public class WindowManagerHolder {
    public static Class<?> TYPE = RefClass.load(WindowManagerHolder.class, "com.android.internal.policy.PhoneWindow$WindowManagerHolder");
    public static RefStaticField<IInterface> sWindowManager;
}
