package ref.android.media.session;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.media.session.ISessionManager. */
public class ISessionManager {
    public static Class<?> TYPE = RefClass.load(ISessionManager.class, "android.media.session.ISessionManager");
    public static RefMethod<Object> aidl;

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.media.session.ISessionManager$Stub");
        public static RefStaticMethod<android.os.IInterface> asInterface;
    }
}
