package ref.android.app;

import ref.RefClass;

/** Mirror of android.app.IApplicationThread. */
public class IApplicationThread {
    public static Class<?> TYPE = RefClass.load(IApplicationThread.class, "android.app.IApplicationThread");
}
