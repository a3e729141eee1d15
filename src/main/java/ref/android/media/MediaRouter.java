/*
 * Reaches the router service in two hops: first the static sStatic object of MediaRouter, then the
 * mMediaRouterService field read from that object through the MediaRouter$Static mirror.
 */
package ref.android.media;

import ref.RefClass;
import ref.RefField;
import ref.RefStaticField;
import android.os.IInterface;

/** Mirror of android.media.MediaRouter, bound by name at run time (see ref.RefClass). */
public class MediaRouter {
    public static Class<?> TYPE = RefClass.load(MediaRouter.class, "android.media.MediaRouter");
    public static RefStaticField<Object> sStatic;

    public static class StaticKitkat {
        public static Class<?> TYPE = RefClass.load(StaticKitkat.class, "android.media.MediaRouter$Static");
        public static RefField<IInterface> mMediaRouterService;
    }
}
