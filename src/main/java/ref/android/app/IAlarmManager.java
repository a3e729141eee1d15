package ref.android.app;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.app.IAlarmManager, bound by name at run time (see ref.RefClass). */
public class IAlarmManager {
    public static Class<?> TYPE = RefClass.load(IAlarmManager.class, "android.app.IAlarmManager");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.app.IAlarmManager$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
