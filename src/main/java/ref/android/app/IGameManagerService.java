package ref.android.app;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.IGameManagerService. */
public class IGameManagerService {
    public static Class<?> TYPE = RefClass.load(IGameManagerService.class, "android.app.IGameManagerService");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.app.IGameManagerService$Stub");
        public static RefStaticMethod<android.os.IInterface> asInterface;
    }
}
