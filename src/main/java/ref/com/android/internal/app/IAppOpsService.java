package ref.com.android.internal.app;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of com.android.internal.app.IAppOpsService, bound by name at run time (see ref.RefClass). */
public class IAppOpsService {
    public static Class<?> TYPE = RefClass.load(IAppOpsService.class, "com.android.internal.app.IAppOpsService");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "com.android.internal.app.IAppOpsService$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
