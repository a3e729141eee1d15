package ref.android.content.pm;

import ref.RefClass;
import ref.RefMethod;

/** Mirror of android.content.pm.IPackageDataObserver, bound by name at run time (see ref.RefClass). */
public class IPackageDataObserver {
    public static Class<?> TYPE = RefClass.load(IPackageDataObserver.class, "android.content.pm.IPackageDataObserver");
    public static RefMethod<Void> onRemoveCompleted;
}
