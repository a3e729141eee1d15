package ref.android.os.health;

import ref.RefClass;
import ref.RefField;
import android.os.IInterface;

/** Mirror of android.os.health.SystemHealthManager, bound by name at run time (see ref.RefClass). */
public class SystemHealthManager {
    public static Class<?> TYPE = RefClass.load(SystemHealthManager.class, "android.os.health.SystemHealthManager");
    public static RefField<IInterface> mBatteryStats;
}
