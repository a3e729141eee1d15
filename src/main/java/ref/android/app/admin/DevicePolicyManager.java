package ref.android.app.admin;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.admin.DevicePolicyManager. */
public class DevicePolicyManager {
    public static Class<?> TYPE = RefClass.load(DevicePolicyManager.class, "android.app.admin.DevicePolicyManager");
    public static RefField<android.os.IInterface> mService;
}
