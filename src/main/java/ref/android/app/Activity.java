package ref.android.app;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.app.Activity. */
public class Activity {
    public static Class<?> TYPE = RefClass.load(Activity.class, "android.app.Activity");
    public static RefField<Object> mActivityInfo;
    public static RefField<Boolean> mFinished;
    public static RefField<Object> mParent;
    public static RefField<Integer> mResultCode;
    public static RefField<Object> mResultData;
    public static RefField<Boolean> mResumed;
    public static RefField<Object> mToken;
}
