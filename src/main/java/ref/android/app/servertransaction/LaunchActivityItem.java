/*
 * Handles for android.app.servertransaction.LaunchActivityItem: four fields and the preExecute
 * method. The mActivityToken field shares its name and IBinder type with the handle in
 * ClientTransaction.
 */
package ref.android.app.servertransaction;

import ref.RefClass;
import ref.RefField;
import ref.RefMethod;

/** Mirror of android.app.servertransaction.LaunchActivityItem, bound by name at run time (see ref.RefClass). */
public class LaunchActivityItem {
    public static Class<?> TYPE = RefClass.load(LaunchActivityItem.class, "android.app.servertransaction.LaunchActivityItem");
    public static RefField<android.os.IBinder> mActivityToken;
    /**
     * Typed Object, so callers handle the value without a concrete type.
     */
    public static RefField<Object> mCompatInfo;
    public static RefField<android.content.pm.ActivityInfo> mInfo;
    public static RefField<android.content.Intent> mIntent;
    public static RefMethod<Void> preExecute;
}
