package ref.android.app;

import ref.RefClass;

/** Mirror of android.app.IApplicationThread, bound by name at run time (see ref.RefClass). */
public class IApplicationThread {
    public static Class<?> TYPE = RefClass.load(IApplicationThread.class, "android.app.IApplicationThread");
}
