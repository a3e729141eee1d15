package ref.android.app;

import android.content.ComponentName;
import android.content.Intent;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.app.ActivityManager$RecentTaskInfo, bound by name at run time (see ref.RefClass). */
public class ActivityManagerRecentTaskInfo {
    public static Class<?> TYPE = RefClass.load(ActivityManagerRecentTaskInfo.class, "android.app.ActivityManager$RecentTaskInfo");
    public static RefField<ComponentName> origActivity;
    public static RefField<Intent> baseIntent;
    public static RefField<ComponentName> baseActivity;
    public static RefField<ComponentName> topActivity;
}
