package ref.android.app;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.AlarmManager. */
public class AlarmManager {
    public static Class<?> TYPE = RefClass.load(AlarmManager.class, "android.app.AlarmManager");
    public static RefField<Integer> mTargetSdkVersion;
}
