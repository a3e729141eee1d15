package ref.android.app;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.app.ApplicationPackageManager. */
public class ApplicationPackageManagerR {
    public static Class<?> TYPE = RefClass.load(ApplicationPackageManagerR.class, "android.app.ApplicationPackageManager");
    public static RefField<android.os.IInterface> mPermissionManager;
}
