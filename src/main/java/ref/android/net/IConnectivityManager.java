package ref.android.net;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.net.IConnectivityManager, bound by name at run time (see ref.RefClass). */
public class IConnectivityManager {
    public static Class<?> TYPE = RefClass.load(IConnectivityManager.class, "android.net.IConnectivityManager");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.net.IConnectivityManager$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
