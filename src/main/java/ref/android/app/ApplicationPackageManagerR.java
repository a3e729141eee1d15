package ref.android.app;

import ref.RefClass;
import ref.RefField;
import android.os.IInterface;

/** Mirror of android.app.ApplicationPackageManager, bound by name at run time (see ref.RefClass). */
public class ApplicationPackageManagerR {
    public static Class<?> TYPE = RefClass.load(ApplicationPackageManagerR.class, "android.app.ApplicationPackageManager");
    public static RefField<IInterface> mPermissionManager;
}
