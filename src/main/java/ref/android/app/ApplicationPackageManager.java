package ref.android.app;

import ref.RefClass;
import ref.RefField;
import android.os.IInterface;

/** Mirror of android.app.ApplicationPackageManager, bound by name at run time (see ref.RefClass). */
public class ApplicationPackageManager {
    public static Class<?> TYPE = RefClass.load(ApplicationPackageManager.class, "android.app.ApplicationPackageManager");
    public static RefField<IInterface> mPM;
}
