package ref.android.net;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.net.INetworkStatsService, bound by name at run time (see ref.RefClass). */
public class INetworkStatsService {
    public static Class<?> TYPE = RefClass.load(INetworkStatsService.class, "android.net.INetworkStatsService");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.net.INetworkStatsService$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
