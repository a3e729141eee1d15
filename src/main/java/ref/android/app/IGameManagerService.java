package ref.android.app;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.app.IGameManagerService, bound by name at run time (see ref.RefClass). */
public class IGameManagerService {
    public static Class<?> TYPE = RefClass.load(IGameManagerService.class, "android.app.IGameManagerService");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.app.IGameManagerService$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
