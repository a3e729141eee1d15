package ref.android.app;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.Activity. */
public class Activity {
    public static Class<?> TYPE = RefClass.load(Activity.class, "android.app.Activity");
    public static RefField<android.content.pm.ActivityInfo> mActivityInfo;
    public static RefField<Boolean> mFinished;
    public static RefField<android.app.Activity> mParent;
    public static RefField<Integer> mResultCode;
    public static RefField<android.content.Intent> mResultData;
    public static RefField<Boolean> mResumed;
    public static RefField<android.os.IBinder> mToken;
}
