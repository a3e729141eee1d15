package ref.android.media;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.media.MediaRouter. */
public class MediaRouter {
    public static Class<?> TYPE = RefClass.load(MediaRouter.class, "android.media.MediaRouter");
    public static RefStaticField<Object> sStatic;

    public static class StaticKitkat {
        public static Class<?> TYPE = RefClass.load(StaticKitkat.class, "android.media.MediaRouter$Static");
        public static RefField<android.os.IInterface> mMediaRouterService;
    }
}
