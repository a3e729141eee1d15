package ref.android.app;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.SyncNotedAppOp. */
public class SyncNotedAppOp {
    public static Class<?> TYPE = RefClass.load(SyncNotedAppOp.class, "android.app.SyncNotedAppOp");
    public static RefConstructor<Object> ctor;
    public static RefField<java.lang.String> mPackageName;
}
