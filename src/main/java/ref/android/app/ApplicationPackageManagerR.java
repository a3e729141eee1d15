package ref.android.app;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.ApplicationPackageManager. */
public class ApplicationPackageManagerR {
    public static Class<?> TYPE = RefClass.load(ApplicationPackageManagerR.class, "android.app.ApplicationPackageManager");
    public static RefField<android.os.IInterface> mPermissionManager;
}
