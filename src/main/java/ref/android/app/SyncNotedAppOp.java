package ref.android.app;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;

/** Mirror of android.app.SyncNotedAppOp, bound by name at run time (see ref.RefClass). */
public class SyncNotedAppOp {
    public static Class<?> TYPE = RefClass.load(SyncNotedAppOp.class, "android.app.SyncNotedAppOp");
    public static RefConstructor<Object> ctor;
    public static RefField<String> mPackageName;
}
