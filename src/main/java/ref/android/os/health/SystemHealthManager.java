package ref.android.os.health;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.os.health.SystemHealthManager. */
public class SystemHealthManager {
    public static Class<?> TYPE = RefClass.load(SystemHealthManager.class, "android.os.health.SystemHealthManager");
    public static RefField<android.os.IInterface> mBatteryStats;
}
