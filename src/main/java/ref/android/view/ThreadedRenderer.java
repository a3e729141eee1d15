package ref.android.view;

import ref.RefClass;
import ref.RefStaticMethod;

/** Mirror of android.view.ThreadedRenderer, bound by name at run time (see ref.RefClass). */
public class ThreadedRenderer {
    public static Class<?> TYPE = RefClass.load(ThreadedRenderer.class, "android.view.ThreadedRenderer");
    public static RefStaticMethod<Void> setupDiskCache;
}
