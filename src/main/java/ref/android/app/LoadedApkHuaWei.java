package ref.android.app;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.app.LoadedApk, bound by name at run time (see ref.RefClass). */
public class LoadedApkHuaWei {
    public static Class<?> TYPE = RefClass.load(LoadedApkHuaWei.class, "android.app.LoadedApk");
    public static RefField<Object> mReceiverResource;
}
