package ref.android.app;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.LoadedApk. */
public class LoadedApkHuaWei {
    public static Class<?> TYPE = RefClass.load(LoadedApkHuaWei.class, "android.app.LoadedApk");
    public static RefField<Object> mReceiverResource;
}
