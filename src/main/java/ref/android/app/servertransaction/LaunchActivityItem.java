package ref.android.app.servertransaction;

import ref.RefClass;
import ref.RefField;
import ref.RefMethod;

/** Mirror of android.app.servertransaction.LaunchActivityItem. */
public class LaunchActivityItem {
    public static Class<?> TYPE = RefClass.load(LaunchActivityItem.class, "android.app.servertransaction.LaunchActivityItem");
    public static RefField<Object> mActivityToken;
    public static RefField<Object> mCompatInfo;
    public static RefField<Object> mInfo;
    public static RefField<Object> mIntent;
    public static RefMethod<Void> preExecute;
}
