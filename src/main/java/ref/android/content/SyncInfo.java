package ref.android.content;

import ref.RefClass;
import ref.RefConstructor;

/** Mirror of android.content.SyncInfo, bound by name at run time (see ref.RefClass). */
public class SyncInfo {
    public static Class<?> TYPE = RefClass.load(SyncInfo.class, "android.content.SyncInfo");
    public static RefConstructor<android.content.SyncInfo> ctor;
}
