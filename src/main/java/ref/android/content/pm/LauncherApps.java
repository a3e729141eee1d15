package ref.android.content.pm;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.content.pm.LauncherApps. */
public class LauncherApps {
    public static Class<?> TYPE = RefClass.load(LauncherApps.class, "android.content.pm.LauncherApps");
    public static RefField<android.os.IInterface> mService;
}
