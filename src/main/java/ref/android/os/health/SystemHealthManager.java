package ref.android.os.health;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.os.health.SystemHealthManager. */
public class SystemHealthManager {
    public static Class<?> TYPE = RefClass.load(SystemHealthManager.class, "android.os.health.SystemHealthManager");
    public static RefField<Object> mBatteryStats;
}
