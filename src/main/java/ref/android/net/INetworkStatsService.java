package ref.android.net;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.net.INetworkStatsService. */
public class INetworkStatsService {
    public static Class<?> TYPE = RefClass.load(INetworkStatsService.class, "android.net.INetworkStatsService");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.net.INetworkStatsService$Stub");
        public static RefStaticMethod<android.os.IInterface> asInterface;
    }
}
