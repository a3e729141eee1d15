package ref.android.app.admin;

import ref.RefClass;
import ref.RefField;
import android.os.IInterface;

/** Mirror of android.app.admin.DevicePolicyManager, bound by name at run time (see ref.RefClass). */
public class DevicePolicyManager {
    public static Class<?> TYPE = RefClass.load(DevicePolicyManager.class, "android.app.admin.DevicePolicyManager");
    public static RefField<IInterface> mService;
}
