package ref.android.app;

import android.content.ComponentName;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.app.ActivityManager$RunningTaskInfo, bound by name at run time (see ref.RefClass). */
public class ActivityManagerRunningTaskInfo {
    public static Class<?> TYPE = RefClass.load(ActivityManagerRunningTaskInfo.class, "android.app.ActivityManager$RunningTaskInfo");
    public static RefField<ComponentName> baseActivity;
    public static RefField<ComponentName> topActivity;
    public static RefField<Integer> numActivities;
    public static RefField<Integer> taskId;
}
