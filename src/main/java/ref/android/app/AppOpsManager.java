package ref.android.app;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.AppOpsManager. */
public class AppOpsManager {
    public static Class<?> TYPE = RefClass.load(AppOpsManager.class, "android.app.AppOpsManager");
    public static RefStaticField<Integer> OP_SYSTEM_ALERT_WINDOW;
    public static RefField<android.os.IInterface> mService;
}
