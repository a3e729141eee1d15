package ref.android.content;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.content.SyncInfo. */
public class SyncInfo {
    public static Class<?> TYPE = RefClass.load(SyncInfo.class, "android.content.SyncInfo");
    public static RefConstructor<Object> ctor;
}
