package ref.android.content.pm;

import ref.RefClass;
import ref.RefField;
import android.os.IInterface;

/** Mirror of android.content.pm.LauncherApps, bound by name at run time (see ref.RefClass). */
public class LauncherApps {
    public static Class<?> TYPE = RefClass.load(LauncherApps.class, "android.content.pm.LauncherApps");
    public static RefField<IInterface> mService;
}
