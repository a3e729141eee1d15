package ref.android.app;

import ref.RefClass;
import ref.RefField;
import ref.RefStaticField;
import android.os.IInterface;

/** Mirror of android.app.AppOpsManager, bound by name at run time (see ref.RefClass). */
public class AppOpsManager {
    public static Class<?> TYPE = RefClass.load(AppOpsManager.class, "android.app.AppOpsManager");
    public static RefStaticField<Integer> OP_SYSTEM_ALERT_WINDOW;
    public static RefField<IInterface> mService;
}
