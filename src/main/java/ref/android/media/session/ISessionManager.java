package ref.android.media.session;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.media.session.ISessionManager, bound by name at run time (see ref.RefClass). */
public class ISessionManager {
    public static Class<?> TYPE = RefClass.load(ISessionManager.class, "android.media.session.ISessionManager");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.media.session.ISessionManager$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
