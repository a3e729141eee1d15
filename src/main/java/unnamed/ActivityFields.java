package unnamed;

import android.os.IBinder;

/** Reflective handles on android.app.Activity, bound by name when this class loads (ReflectionLoader). */
public class ActivityFields {
    public static FieldAccessor mActivityInfo;
    public static ref.RefField<IBinder> mToken;
    public static Class<?> TYPE = ReflectionLoader.load(ActivityFields.class, "android.app.Activity");
}
