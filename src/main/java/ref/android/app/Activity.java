/*
 * Each static RefField here names a hidden member of android.app.Activity and, once bound, reads
 * or writes it on an Activity instance. A member missing on the running platform leaves its field
 * null, so each one needs a null check before use.
 */
package ref.android.app;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.app.Activity, bound by name at run time (see ref.RefClass). */
public class Activity {
    /**
     * Running this initializer binds the fields below, so touching any static of this class first
     * fills them.
     */
    public static Class<?> TYPE = RefClass.load(Activity.class, "android.app.Activity");
    public static RefField<android.content.pm.ActivityInfo> mActivityInfo;
    public static RefField<Boolean> mFinished;
    public static RefField<android.app.Activity> mParent;
    public static RefField<Integer> mResultCode;
    public static RefField<android.content.Intent> mResultData;
    public static RefField<Boolean> mResumed;
    public static RefField<android.os.IBinder> mToken;
}
