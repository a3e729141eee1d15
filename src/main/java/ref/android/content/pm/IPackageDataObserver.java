package ref.android.content.pm;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.content.pm.IPackageDataObserver. */
public class IPackageDataObserver {
    public static Class<?> TYPE = RefClass.load(IPackageDataObserver.class, "android.content.pm.IPackageDataObserver");
    public static RefMethod<Void> onRemoveCompleted;
}
