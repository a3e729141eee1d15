package ref.android.app;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.app.AlarmManager, bound by name at run time (see ref.RefClass). */
public class AlarmManager {
    public static Class<?> TYPE = RefClass.load(AlarmManager.class, "android.app.AlarmManager");
    public static RefField<Integer> mTargetSdkVersion;
}
