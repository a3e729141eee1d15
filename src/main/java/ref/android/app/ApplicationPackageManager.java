package ref.android.app;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.app.ApplicationPackageManager. */
public class ApplicationPackageManager {
    public static Class<?> TYPE = RefClass.load(ApplicationPackageManager.class, "android.app.ApplicationPackageManager");
    public static RefField<android.os.IInterface> mPM;
}
