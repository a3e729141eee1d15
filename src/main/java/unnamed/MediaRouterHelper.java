/*
 * Holds reflection handles for android.media.MediaRouter and its nested class MediaRouter$Static,
 * each loaded through ReflectionLoader when its holder class initialises; the other static fields
 * start null.
 */
package unnamed;

import android.media.MediaRouter;

public class MediaRouterHelper {
    public static class MediaRouterStatic {
        public static Class<?> TYPE = ReflectionLoader.load(MediaRouterStatic.class, "android.media.MediaRouter$Static");
        public static FieldAccessor mMediaRouterService;
    }

    public static CompatCallbacks sStatic;
    public static Class<?> TYPE = ReflectionLoader.load(MediaRouterHelper.class, MediaRouter.class);
}
